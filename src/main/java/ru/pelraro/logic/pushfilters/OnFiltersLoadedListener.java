/*
 * Bridges a filter load call to a Subscriber held only through a weak reference, so a pending load
 * does not keep the subscriber reachable. handle forwards the call only while the subscriber is
 * still reachable and unsubscribe has not been called; otherwise the result is dropped and no
 * callback runs.
 */
package ru.pelraro.logic.pushfilters;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import ru.pelraro.logic.content.DataManager;

public class OnFiltersLoadedListener implements DataManager.Callback<DataManager.LoadFiltersListener> {
    private final WeakReference<Subscriber> mSubscriberRef;

    public OnFiltersLoadedListener(final Subscriber subscriberRef) {
        mSubscriberRef = new WeakReference<Subscriber>(subscriberRef);
    }

    @Override
    public void handle(final DataManager.Call<DataManager.LoadFiltersListener> call) {
        Subscriber subscriber = mSubscriberRef.get();
        if (subscriber != null) {
            call.call(getCallHandler(subscriber));
        }
    }

    /**
     * Maps onError to onFiltersLoadingFailed and onSuccess to onFiltersLoaded on the subscriber
     * captured here.
     */
    protected DataManager.LoadFiltersListener getCallHandler(@NonNull final Subscriber subscriber) {
        return new DataManager.LoadFiltersListener() {
            @Override
            public void onError() {
                subscriber.onFiltersLoadingFailed();
            }

            @Override
            public void onSuccess(FilterAccessor filterAccessor) {
                subscriber.onFiltersLoaded(filterAccessor);
            }
        };
    }

    public void unsubscribe() {
        mSubscriberRef.clear();
    }

    public interface Subscriber {
        void onFiltersLoadingFailed();

        void onFiltersLoaded(FilterAccessor filterAccessor);
    }
}
