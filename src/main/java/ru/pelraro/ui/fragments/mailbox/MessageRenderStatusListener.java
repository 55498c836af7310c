/*
 * Receives layout updates from the body's render script: the content and message heights, and the
 * squash toggle state.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * Told by the body's render script how the rendered message is laid out.
 */
public interface MessageRenderStatusListener {

    void onContentHeightChanged(int height);

    void onMessageHeightChanged(int height);

    void onSquashToggled(boolean isExpanded);
}
