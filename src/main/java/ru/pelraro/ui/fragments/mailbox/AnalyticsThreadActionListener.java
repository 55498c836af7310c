/*
 * Wraps a thread action listener so that each action is logged to analytics with its place, header
 * or toolbar, before the call is forwarded. The factory methods are the only way to build one.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.ui.fragments.view.ThreadActionListener;

public class AnalyticsThreadActionListener implements ThreadActionListener {

    private final String place;
    private final Context context;
    /**
     * The listener that every action is forwarded to after logging.
     */
    private ThreadActionListener baseListener;

    private AnalyticsThreadActionListener(Context context, ThreadActionListener baseListener, String place) {
        this.context = context;
        this.baseListener = baseListener;
        this.place = place;
    }

    @Override
    public void onSpam() {
        logAction(context, "Spam", place);
        baseListener.onSpam();
    }

    @Override
    public void onArchive() {
        logAction(context, "Archive", place);
        baseListener.onArchive();
    }

    @Override
    public void onMove() {
        logAction(context, "Move", place);
        baseListener.onMove();
    }

    @Override
    public void onDelete() {
        logAction(context, "Delete", place);
        baseListener.onDelete();
    }

    @Override
    public void onFlag() {
        // The label reflects the state before the forwarded call: a flagged thread logs Unflag and
        // an unflagged one logs Flag.
        logAction(context, isFlagged() ? "Unflag" : "Flag", place);
        baseListener.onFlag();
    }

    public static ThreadActionListener createHeaderListener(Context context, ThreadActionListener baseListener) {
        return new AnalyticsThreadActionListener(context, baseListener, "header");
    }

    public static ThreadActionListener createToolbarListener(Context context, ThreadActionListener baseListener) {
        return new AnalyticsThreadActionListener(context, baseListener, "toolbar");
    }

    private void logAction(Context context, String action, String place) {
        MailAppDependencies.analytics(context).threadEditLogAction(action, place);
    }

    @Override
    public boolean isFlagged() {
        return baseListener.isFlagged();
    }
}
