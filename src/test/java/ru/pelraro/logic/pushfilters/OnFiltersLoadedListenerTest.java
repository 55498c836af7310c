package ru.pelraro.logic.pushfilters;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class OnFiltersLoadedListenerTest {

    @Test
    public void loadResultsReachTheSubscriberUntilItUnsubscribes() {
        List<Object> told = new ArrayList<>();
        OnFiltersLoadedListener listener = new OnFiltersLoadedListener(new OnFiltersLoadedListener.Subscriber() {
            @Override
            public void onFiltersLoadingFailed() {
                told.add("failed");
            }

            @Override
            public void onFiltersLoaded(FilterAccessor filterAccessor) {
                told.add(filterAccessor);
            }
        });
        FilterAccessor filters = new FilterAccessor();

        listener.handle(callee -> callee.onSuccess(filters));
        listener.handle(callee -> callee.onError());
        listener.unsubscribe();
        listener.handle(callee -> callee.onSuccess(filters));

        assertEquals(List.of(filters, "failed"), told);
    }
}
