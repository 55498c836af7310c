/*
 * Opening a list item sends an event only for a trusted mail, with its id as a string and its
 * position; scrolling sends nothing.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.content.MailItem;
import ru.pelraro.logic.content.MailListItem;

/**
 * Reports a trusted mail opened from the list (its place in the list with it).
 */
public class TrustedMailsAnalyticsHandler implements MailsListAnalytics.Handler {

    private final Context context;

    public TrustedMailsAnalyticsHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onItemOpened(MailListItem<?> item, int position) {
        // Rows that are not MailItem fail the instanceof check and are skipped.
        if (item instanceof MailItem && ((MailItem<?>) item).isTrustedMail()) {
            MailAppDependencies.analytics(context).onTrustedMailOpened(String.valueOf(item.getId()), position);
        }
    }

    @Override
    public void onScrolledDeeper(int lastVisiblePosition, int itemCount) {
        // only opened trusted mails are reported
    }
}
