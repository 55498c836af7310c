/*
 * Returns the same configured positions for every mail count that qualifies, and an empty list for
 * any other count.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import java.util.Collections;
import java.util.List;

import ru.pelraro.ui.fragments.adapter.Strategy;

/**
 * Items at fixed list positions, once the list holds at least letterInjectionMin mails; an empty
 * list holds them only where showInEmptyList says so.
 */
public class FixedPositionsStrategy implements Strategy {

    private final int letterInjectionMin;
    private final List<Integer> positions;
    private final boolean showInEmptyList;

    public FixedPositionsStrategy(int letterInjectionMin, List<Integer> positions) {
        this(letterInjectionMin, positions, false);
    }

    public FixedPositionsStrategy(int letterInjectionMin, List<Integer> positions, boolean showInEmptyList) {
        this.letterInjectionMin = letterInjectionMin;
        this.positions = positions;
        this.showInEmptyList = showInEmptyList;
    }

    @Override
    public List<Integer> getPositions(int mailsCount) {
        // There are two gates. An empty list is skipped unless showInEmptyList is set, and any
        // count below letterInjectionMin is skipped. With a minimum of 3, a count of 2 gives
        // nothing and a count of 5 gives the positions. With a minimum of 0 and showInEmptyList
        // set, a count of 0 gives the positions.
        if ((mailsCount == 0 && !showInEmptyList) || mailsCount < letterInjectionMin) {
            return Collections.emptyList();
        }
        // The list passed to the constructor is returned itself, so all callers share that one
        // list.
        return positions;
    }
}
