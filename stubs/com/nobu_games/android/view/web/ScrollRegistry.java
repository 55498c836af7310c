// Stand-in for the nobu_games web view library (not served by any registry): the registry of
// scroll listeners of a MailMessageContainer, each kept until it reports COMPLETED.
package com.nobu_games.android.view.web;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ScrollRegistry {

    public enum ListenerState { LISTENING, COMPLETED }

    public enum Position { MESSAGE_SHOWED, ITALIA_AD, TOOLBAR, TOP_AD_BLOCK, BOTTOM_AD_BLOCK }

    public interface OnScrollListener {
        ListenerState onScrolled(MailMessageContainer container, int x, int y);
    }

    private final Map<Position, OnScrollListener> listeners = new EnumMap<>(Position.class);

    /** One listener per position: a later one replaces the earlier. */
    public void register(Position position, OnScrollListener listener) {
        listeners.put(position, listener);
    }

    public void onScrolled(MailMessageContainer container, int x, int y) {
        List<Position> done = new ArrayList<>();
        for (Map.Entry<Position, OnScrollListener> e : new ArrayList<>(listeners.entrySet())) {
            if (e.getValue().onScrolled(container, x, y) == ListenerState.COMPLETED) {
                done.add(e.getKey());
            }
        }
        for (Position p : done) {
            listeners.remove(p);
        }
    }

    /** Lets every listener look at the container's current position again. */
    public void invalidate(MailMessageContainer container) {
        onScrolled(container, container.getScrollX(), container.getScrollContainerY());
    }
}
