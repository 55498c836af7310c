/*
 * Read by the view types on every bind and tap, with item ids passed as strings.
 */
package ru.pelraro.ui.fragments.adapter.mailholders;

/**
 * What a row asks its list when it binds: whether its item is selected and whether the list
 * selects several items at once; and, when tapped, whether the list takes taps.
 */
public interface MailListStateProvider {

    boolean isItemSelected(String id);

    boolean isNotSelected(String id);

    boolean isMultiSelectEnabled();

    /**
     * Unless an implementation overrides this, every row tap is passed on.
     */
    default boolean areClicksEnabled() {
        return true;
    }
}
