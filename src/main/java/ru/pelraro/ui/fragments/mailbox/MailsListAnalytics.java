/*
 * Fans list events out to the registered handlers: an opened item with its position, and a scroll
 * whose last visible row is later than any seen before. The deepest row is kept in a field that
 * starts at -1, so the first visible row fires. That value is saved and restored through the
 * bundle, so a recreated screen doesn't report rows already reached.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;

/**
 * Events of a mail list for its analytics handlers: a mail opened, the list scrolled deeper than
 * before (the deepest place is kept over a recreation of the screen).
 */
public class MailsListAnalytics {

    private static final String EXTRA_MAX_SCROLLED = "extra_mails_list_max_scrolled";

    public interface Handler {
        void onItemOpened(MailListItem<?> item, int position);

        void onScrolledDeeper(int lastVisiblePosition, int itemCount);
    }

    /**
     * Handlers are kept in the order they were added and are not deduplicated, so one added twice
     * gets every event twice.
     */
    private final List<Handler> handlers = new ArrayList<>();
    private int maxLastVisiblePosition = -1;

    public MailsListAnalytics(Context context) {
    }

    public void addListener(Handler handler) {
        handlers.add(handler);
    }

    /**
     * All three add methods do the same thing.
     */
    public void attachTrustedHandler(Handler handler) {
        addListener(handler);
    }

    public void addHandler(Handler handler) {
        addListener(handler);
    }

    public void onItemOpened(MailHeaderViewHolder<?, ?> holder) {
        for (Handler handler : handlers) {
            handler.onItemOpened(holder.getItem(), holder.getItemPosition());
        }
    }

    public void onMailClicked(MailHeaderViewHolder<?, ?> holder) {
        onItemOpened(holder);
    }

    public void trackScroll(RecyclerView recyclerView, BaseMailMessagesAdapter<?> adapter) {
        // Other layout managers produce no scroll events.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            // For example, last rows 5, then 3, then 8 fire for 5 and 8 only. NO_POSITION (-1),
            // returned when nothing is visible, never exceeds the stored value.
            if (last > maxLastVisiblePosition) {
                maxLastVisiblePosition = last;
                for (Handler handler : handlers) {
                    handler.onScrolledDeeper(last, adapter.getItemCount());
                }
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_MAX_SCROLLED, maxLastVisiblePosition);
    }

    public void onRestoreInstanceState(Bundle savedState) {
        // Without the key, the current value stays.
        maxLastVisiblePosition = savedState.getInt(EXTRA_MAX_SCROLLED, maxLastVisiblePosition);
    }
}
