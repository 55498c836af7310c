/*
 * A hub between the mail list's screen and its adapters. Any object can register; each dispatch
 * method picks out, with an instance check at call time, the registered objects that implement the
 * matching interface, and calls them in registration order. It also holds two pieces of state: the
 * edit mode flag, which alone is saved to and restored from a Bundle, and the holder whose quick
 * actions were opened last, which closeQuickActions uses. onControllerDetached empties both the
 * listener list and that holder, and after that nothing is delivered until listeners register
 * again.
 */
package ru.pelraro.ui.fragments.adapter;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.ads.ui.folder.BannerActionListener;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerDismissListener;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;
import ru.pelraro.ui.fragments.mailbox.BannerActionsFactory;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionView;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;

/**
 * Carries the mail list's events to the adapters and screens that listen: each registered
 * listener gets the events of the On*Listener interfaces it implements. It also remembers the row
 * whose quick actions are open, so they can be closed from outside.
 */
public class AdapterEventsService {

    /**
     * The bundle key for the edit mode flag in saveState and restoreState.
     */
    private static final String EXTRA_EDIT_MODE = "adapter_events_edit_mode";

    /**
     * Untyped, so one object implementing several interfaces gets every matching event; duplicates
     * are refused by equals.
     */
    private final List<Object> listeners = new ArrayList<>();
    /**
     * The holder from the latest onQaOpened, cleared on its own close, on closeQuickActions and on
     * detach.
     */
    private QuickActionsAdapter.QaHolder openQaHolder;
    /**
     * Stored even when nobody listens, so saveState always has the latest value.
     */
    private boolean editMode;

    public interface OnEditModeStateChangedListener {
        void onEditModeChanged(boolean isInEditMode, boolean willNotifyDatasetChange);
    }

    public interface OnSetupListener {
        void onContentLoaded(BannersContent data);
    }

    /** The shown banners go away; a listener overrides one of the two names, the other hands on to it. */
    public interface OnResetListener {
        /**
         * Overriding neither method makes the two defaults call each other until the stack
         * overflows.
         */
        default void onClear() {
            reset();
        }

        default void reset() {
            onClear();
        }
    }

    public interface OnSetupBannerActionsListener {
        void setActionListener(BannerActionListener listener);
    }

    public interface OnSetupBannerActionsFactoryListener {
        void onSetupBannerActionsFactory(BannerActionsFactory factory);
    }

    public interface OnSetupItemClickListener {
        void setupItemClickListener(OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> clickListener);
    }

    /** The list's mails were shown; a listener overrides one of the two names, the other hands on to it. */
    public interface OnMailItemsAppearedListener {
        /**
         * Same pairing as OnResetListener: the dispatcher calls onMailItemsAppeared, and an
         * implementation may override either name.
         */
        default void onMailItemsAppeared() {
            notifyBannersChanged();
        }

        default void notifyBannersChanged() {
            onMailItemsAppeared();
        }
    }

    public interface OnActivityResumedListener {
        void onActivityResumed();
    }

    public interface OnChangeItemsVisibilityListener {
        void onItemsVisibilityChanged(int firstVisible, int lastVisible);

        void onDataSetChanged();
    }

    public interface QuickActionsListener {
        void onQuickActionsOpened(QuickActionsAdapter.QaHolder qaHolder);

        void onQuickActionsClosed(QuickActionsAdapter.QaHolder qaHolder);
    }

    public void addListener(Object listener) {
        // Checks equality first, so registering one object through two of the add methods below
        // still delivers each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /**
     * This and the other add methods below only register; the interface a listener implements, not
     * the method used, decides which events it gets.
     */
    public void addVisibilityListener(OnChangeItemsVisibilityListener listener) {
        addListener(listener);
    }

    public void addAdapterListener(Object listener) {
        addListener(listener);
    }

    public void addSetupListener(OnSetupListener listener) {
        addListener(listener);
    }

    public void addRemovalListener(Object listener) {
        addListener(listener);
    }

    public void addPositionListener(Object listener) {
        addListener(listener);
    }

    public void addStateListener(Object listener) {
        addListener(listener);
    }

    public void addMailsListener(Object listener) {
        addListener(listener);
    }

    private <T> List<T> listenersOf(Class<T> type) {
        List<T> result = new ArrayList<>();
        // Works on a copy and returns a new list, so a listener may add or remove listeners inside
        // a callback; one removed mid-dispatch still gets the current event.
        for (Object listener : new ArrayList<>(listeners)) {
            if (type.isInstance(listener)) {
                result.add(type.cast(listener));
            }
        }
        return result;
    }

    public void setEditMode(boolean editMode, boolean updatingDataSetAllowed) {
        this.editMode = editMode;
        for (OnEditModeStateChangedListener listener : listenersOf(OnEditModeStateChangedListener.class)) {
            listener.onEditModeChanged(editMode, updatingDataSetAllowed);
        }
    }

    public void setBannersContent(BannersContent content) {
        for (OnSetupListener listener : listenersOf(OnSetupListener.class)) {
            listener.onContentLoaded(content);
        }
    }

    /** The screen's handling of what happens to the banners (clicks, closes, AdChoices). */
    public void setupBannerActions(BannerActionListener listener) {
        for (OnSetupBannerActionsListener adapter : listenersOf(OnSetupBannerActionsListener.class)) {
            adapter.setActionListener(listener);
        }
    }

    public void hideBanners() {
        for (OnResetListener listener : listenersOf(OnResetListener.class)) {
            // Calls onClear, so listeners that override only reset still receive it through the
            // default.
            listener.onClear();
        }
    }

    public void onMailsLoaded() {
        for (OnMailItemsAppearedListener listener : listenersOf(OnMailItemsAppearedListener.class)) {
            // Appearance listeners run before visibility listeners hear of the data set change; an
            // object implementing both gets the two calls in that order.
            listener.onMailItemsAppeared();
        }
        for (OnChangeItemsVisibilityListener listener : listenersOf(OnChangeItemsVisibilityListener.class)) {
            listener.onDataSetChanged();
        }
    }

    public void onVisibleRangeChanged(int firstVisible, int lastVisible) {
        for (OnChangeItemsVisibilityListener listener : listenersOf(OnChangeItemsVisibilityListener.class)) {
            listener.onItemsVisibilityChanged(firstVisible, lastVisible);
        }
    }

    public void removeBanner(AdvertisingBanner banner) {
        for (OnBannerDismissListener listener : listenersOf(OnBannerDismissListener.class)) {
            listener.onBannerClose(banner);
        }
    }

    /** The close button of a banner was tapped: its quick actions, if open, go away with it. */
    public void onBannerCloseClicked() {
        closeQuickActions();
    }

    public void onQaOpened(QuickActionsAdapter.QaHolder qaHolder) {
        openQaHolder = qaHolder;
        for (QuickActionsListener listener : listenersOf(QuickActionsListener.class)) {
            listener.onQuickActionsOpened(qaHolder);
        }
    }

    public void onQaClosed(QuickActionsAdapter.QaHolder qaHolder) {
        // Only the remembered holder is forgotten: open A, then B, then close A, and B stays
        // remembered.
        if (openQaHolder == qaHolder) {
            openQaHolder = null;
        }
        for (QuickActionsListener listener : listenersOf(QuickActionsListener.class)) {
            listener.onQuickActionsClosed(qaHolder);
        }
    }

    public void closeQuickActions() {
        if (openQaHolder != null) {
            ((QuickActionView) openQaHolder.itemView).close();
            openQaHolder = null;
        }
    }

    /** The list's controller went away: nothing may reach its adapters any more. */
    public void onControllerDetached() {
        openQaHolder = null;
        // The edit mode flag is kept, so it can still be saved after detach.
        listeners.clear();
    }

    public void saveState(Bundle outState) {
        outState.putBoolean(EXTRA_EDIT_MODE, editMode);
    }

    public void restoreState(Bundle savedState) {
        // A bundle without the key leaves the current flag as it is.
        editMode = savedState.getBoolean(EXTRA_EDIT_MODE, editMode);
    }
}
