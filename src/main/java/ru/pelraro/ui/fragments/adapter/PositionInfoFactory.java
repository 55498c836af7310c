/*
 * Creates the immutable entries that StrategyPositionConverter stores for each row; their fields
 * are package-private and read directly by the converter.
 */
package ru.pelraro.ui.fragments.adapter;

/**
 * Makes the entries of a composite list: which adapter's item stands at a position.
 */
public class PositionInfoFactory {

    /**
     * An instance method rather than a bare constructor call, so that a different factory can be
     * passed to the converter.
     */
    public PositionInfo create(int adapterIndex, int relativePosition) {
        return new PositionInfo(adapterIndex, relativePosition);
    }

    public static class PositionInfo {
        final int adapterIndex;
        final int relativePosition;

        PositionInfo(int adapterIndex, int relativePosition) {
            this.adapterIndex = adapterIndex;
            this.relativePosition = relativePosition;
        }
    }
}
