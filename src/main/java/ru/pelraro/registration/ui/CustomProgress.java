/*
 * Builds a dialog from a vertical layout holding a text and a horizontal bar whose maximum is the
 * number of sign-in steps. Listener receives each step and moves the bar, from whatever thread
 * reports it.
 */
package ru.pelraro.registration.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.pelraro.auth.request.ProgressStep;
import ru.pelraro.mailbox.cmd.ProgressListener;

/**
 * A cancelable dialog with a text and a bar that moves on with each sign-in step.
 */
public class CustomProgress extends Dialog {

    private final TextView textView;
    private final ProgressBar progressBar;

    public CustomProgress(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 24 density-independent pixels turned into pixels: at density 2.0 the padding is 48
        // pixels.
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        textView = new TextView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(ProgressStep.values().length);
        layout.addView(textView);
        layout.addView(progressBar);
        setContentView(layout);
        setCancelable(true);
    }

    public TextView getTextView() {
        return textView;
    }

    void setStep(ProgressStep step) {
        // Uses the step's ordinal plus one, so the first step already shows progress and the last
        // fills the bar: with four steps, ordinal 3 gives 4 of 4.
        progressBar.setProgress(step.ordinal() + 1);
    }

    /**
     * Moves the dialog's bar on as the sign-in reports its steps.
     */
    public static class Listener implements ProgressListener<ProgressStep> {

        private final CustomProgress progress;

        public Listener(CustomProgress progress) {
            this.progress = progress;
        }

        @Override
        public void updateProgress(ProgressStep step) {
            // Posting to the text view runs the change on the UI thread, where views must be
            // changed.
            progress.getTextView().post(() -> progress.setStep(step));
        }
    }
}
