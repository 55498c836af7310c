/*
 * Wraps a map from menu item id to visibility, kept by reference and handed out through a
 * read-only view. isVisible treats an id missing from the map as hidden.
 */
package ru.pelraro.ui.fragments.mailbox.menu;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

/**
 * Which items of the mail view's menu are shown: item id to visibility. Items it does not name
 * keep the menu's own visibility.
 */
public class Resolution {

    private final Map<Integer, Boolean> visibility;

    public Resolution(@NonNull Map<Integer, Boolean> visibility) {
        this.visibility = visibility;
    }

    public boolean isVisible(@IdRes int itemId) {
        return Boolean.TRUE.equals(visibility.get(itemId));
    }

    public Map<Integer, Boolean> getVisibility() {
        return Collections.unmodifiableMap(visibility);
    }
}
