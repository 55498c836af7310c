/*
 * A callback, run on the main thread, that reports a blocked form submission.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.MainThread;

public interface SubmitHandlerListener {

    @MainThread
    void onSubmitPrevented();
}
