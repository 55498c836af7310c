/*
 * A single query by adapter position; implementations answer from their own data instead of from a
 * laid-out view.
 */
package ru.pelraro.ui.fragments.utils;

/**
 * An adapter that knows the height in pixels of each of its items without laying them out, so a
 * list can sum the heights above its first visible item.
 */
public interface KnownHeightAdapter {

	int getItemHeight(int position);
}
