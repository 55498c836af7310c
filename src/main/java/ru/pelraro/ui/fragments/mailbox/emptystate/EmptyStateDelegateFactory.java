/*
 * prepare() holds the activity only weakly, so the factory never keeps it alive. create() uses the
 * activity as the text view's context, and falls back to the container's own context when prepare
 * was never called or the activity is gone. Each delegate adds a centered, full-size TextView to
 * its container when set empty and removes it when not. When already in the requested state, it
 * does nothing.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;

import java.lang.ref.WeakReference;

/**
 * Makes what a mail list shows in place of its rows when it has none: a line of text over the
 * list's container, in the theme of the screen last given to prepare().
 */
public class EmptyStateDelegateFactory {

    /**
     * Starts as a reference to null, so create() works before prepare().
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public void prepare(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public EmptyStateDelegate create(ViewGroup container, @StringRes int textRes) {
        Context context = activity.get();
        return new EmptyStateDelegate(context != null ? context : container.getContext(), container, textRes);
    }

    public static class EmptyStateDelegate {
        private final Context context;
        private final ViewGroup container;
        private final int textRes;
        private TextView view;

        EmptyStateDelegate(Context context, ViewGroup container, int textRes) {
            this.context = context;
            this.container = container;
            this.textRes = textRes;
        }

        public void setEmpty(boolean empty) {
            // The view is made lazily: calling setEmpty(true) twice adds only one view.
            if (empty && view == null) {
                view = new TextView(context);
                view.setText(textRes);
                view.setGravity(Gravity.CENTER);
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } else if (!empty && view != null) {
                container.removeView(view);
                view = null;
            }
        }
    }
}
