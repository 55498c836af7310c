/*
 * Gives the toolbar code the screen's CounterDrawable to place as its navigation icon.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.ui.fragments.view.CounterDrawable;

/**
 * A screen that draws its unread counter as the toolbar's navigation icon.
 */
public interface NavigationDrawableResolver {

    CounterDrawable getCounterDrawable();
}
