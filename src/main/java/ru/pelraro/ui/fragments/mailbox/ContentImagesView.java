/*
 * Two callbacks: offer a button to load images, and redraw the web content.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * The view of a message whose remote images may be held back until the reader asks for them.
 */
public interface ContentImagesView {

    void showImagesButton();

    void refreshWebContent();
}
