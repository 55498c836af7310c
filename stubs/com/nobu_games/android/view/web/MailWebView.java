// Stand-in for the nobu_games web view library (not served by any registry): the mail body web
// view, telling listeners when a text selection action mode starts and ends.
package com.nobu_games.android.view.web;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class MailWebView extends WebView {

    public interface ActionModeListener {
        void onActionModeStarted();

        void onActionModeFinished();
    }

    private final List<ActionModeListener> actionModeListeners = new ArrayList<>();
    private ActionMode actionMode;

    public MailWebView(Context context) {
        super(context);
    }

    public MailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addActionModeListener(ActionModeListener listener) {
        actionModeListeners.add(listener);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        actionMode = super.startActionMode(callback, type);
        for (ActionModeListener l : actionModeListeners) {
            l.onActionModeStarted();
        }
        return actionMode;
    }

    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
            for (ActionModeListener l : actionModeListeners) {
                l.onActionModeFinished();
            }
        }
    }

    public void initBackground(Context context, boolean darkTheme) {
        setBackgroundColor(darkTheme ? Color.BLACK : Color.WHITE);
    }

    /** Repaints the background and asks the page's render script to switch its theme. */
    public void toggleDarkTheme(Context context, boolean darkTheme) {
        initBackground(context, darkTheme);
        evaluateJavascript("window.MessageRenderSettings && (window.MessageRenderSettings.darkTheme = " + darkTheme
                + ", document.documentElement.classList.toggle('dark', " + darkTheme + "));", null);
    }
}
