/*
 * Draws the home-screen search widget. The system calls onUpdate, and other code can call
 * updateMailInfo to redraw the widget. Both go through update, which builds one RemoteViews with
 * the unread count and a launch action and applies it to every placed widget.
 */
package ru.pelraro.search.portalwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import com.my.mail.R
import ru.pelraro.widget.AppWidgetHelper

/**
 * The portal's search widget: a search line that opens the app and the mail's unread count.
 */
class PortalWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        update(context, appWidgetManager, appWidgetIds)
    }

    companion object {

        /**
         * Redraws every placed widget with the current unread count.
         */
        fun updateMailInfo(context: Context) {
            // Without a widget manager or a placed widget, nothing is redrawn.
            val manager = AppWidgetManager.getInstance(context) ?: return
            val ids = manager.getAppWidgetIds(ComponentName(context, PortalWidget::class.java))
            if (ids.isNotEmpty()) {
                update(context, manager, ids)
            }
        }

        private fun update(context: Context, manager: AppWidgetManager, ids: IntArray) {
            // One view tree serves all widget ids, so every copy of the widget shows the same
            // count.
            val views = RemoteViews(context.packageName, R.layout.portal_widget)
            val unreadCount = AppWidgetHelper.getUnreadCount(context)
            views.setTextViewText(R.id.portal_widget_mail_count,
                if (unreadCount > 0) unreadCount.toString() else "")
            // If the package has no launch intent, the widget gets no click action.
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                views.setOnClickPendingIntent(R.id.portal_widget_root,
                    PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE))
            }
            manager.updateAppWidget(ids, views)
        }
    }
}
