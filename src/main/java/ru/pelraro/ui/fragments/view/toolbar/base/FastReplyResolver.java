package ru.pelraro.ui.fragments.view.toolbar.base;

/**
 * The screen a thread's mails are shown on, as its rows' fast reply knows it.
 */
public interface FastReplyResolver {
}
