/*
 * Called by the reply menu on the mail view in front, one method per menu choice.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * A shown message that can be answered.
 */
public interface Replyable {

    void reply();

    void replyAll();

    void forward();
}
