/*
 * The count lives in the default shared preferences under one key and reads 0 until written.
 * updateUnreadCount compares the stored count with the new value and calls updateWidgets only on a
 * change; updateWidgets stores the value and asks PortalWidget to refresh. Example: with 3 stored,
 * an update to 3 does nothing and an update to 4 stores the value and redraws. clearCounter always
 * writes and redraws.
 */
package ru.pelraro.widget;

import android.content.Context;
import android.preference.PreferenceManager;

import ru.pelraro.search.portalwidget.PortalWidget;

/**
 * Keeps the unread count the app's widgets show and has them redrawn when it changes.
 */
public final class AppWidgetHelper {

    private static final String PREF_UNREAD_COUNT = "widget_unread_count";

    private AppWidgetHelper() {
    }

    public static int getUnreadCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_UNREAD_COUNT, 0);
    }

    /**
     * Redraws the widgets only when the count has changed.
     */
    public static void updateUnreadCount(Context context, int unreadCount) {
        if (getUnreadCount(context) != unreadCount) {
            updateWidgets(context, unreadCount);
        }
    }

    public static void updateWidgets(Context context, int unreadCount) {
        // apply writes to disk later but updates the in-memory preferences at once, so
        // getUnreadCount called right after already returns the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PREF_UNREAD_COUNT, unreadCount).apply();
        PortalWidget.Companion.updateMailInfo(context);
    }

    public static void clearCounter(Context context) {
        updateWidgets(context, 0);
    }
}
