/*
 * Each visit method takes the item's folder id and runs the same check. The verdict is true or
 * false instead of an exception.
 */
package ru.pelraro.ui.fragments.adapter;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.ActionBuilder;
import ru.pelraro.logic.content.MailListItemVisitor;

/**
 * Whether the folder of a list item may be opened now: the pending access check of its folder
 * passes (authorized access is not checked here).
 */
public class CheckHeaderAccessVisitor implements MailListItemVisitor<Boolean> {

    private final ActionBuilder<ActionBuilder<ActionBuilder<?>>> actionBuilder;

    public CheckHeaderAccessVisitor(ActionBuilder<ActionBuilder<ActionBuilder<?>>> actionBuilder) {
        this.actionBuilder = actionBuilder;
    }

    @Override
    public Boolean visit(MailThreadRepresentation representation) {
        return isAccessible(representation.getFolderId());
    }

    @Override
    public Boolean visit(MailMessage message) {
        return isAccessible(message.getFolderId());
    }

    @Override
    public Boolean visit(MetaThread metaThread) {
        return isAccessible(metaThread.getFolderId());
    }

    /**
     * The one builder is reused for every item, and each call sets both options again before
     * running the checks. Only AccessibilityException turns into false; any other exception
     * reaches the caller.
     */
    private boolean isAccessible(long folderId) {
        try {
            actionBuilder.withPendingAccessCheck(folderId);
            actionBuilder.withoutAuthorizedAccessCheck();
            actionBuilder.performChecks();
            return true;
        } catch (AccessibilityException e) {
            return false;
        }
    }
}
