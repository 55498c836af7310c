/*
 * TranslateSection's fragment implements this and receives the translated HTML on the main thread.
 */
package ru.pelraro.ui.fragments.mailbox.translate;

import androidx.annotation.NonNull;

/**
 * Told the translated body of the shown letter.
 */
public interface OnTranslateListener {

    void onTranslated(@NonNull String bodyHtml);
}
