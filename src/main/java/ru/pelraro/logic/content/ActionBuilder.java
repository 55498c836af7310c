/*
 * Each configuring method returns T, the builder's own type, so calls chain. performChecks ends
 * the chain and throws AccessibilityException when a check fails.
 */
package ru.pelraro.logic.content;

/**
 * The access checks an action on mails needs before it runs: the account's authorization
 * (unless dropped) and, for each folder added, that the folder is open to the user.
 */
public interface ActionBuilder<T extends ActionBuilder<?>> {

    T withAccessCallBack(AccessCallBackHolder callBackHolder);

    T withPendingAccessCheck(long folderId);

    T withoutAuthorizedAccessCheck();

    void performChecks() throws AccessibilityException;
}
