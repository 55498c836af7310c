/*
 * Walks the resolution's entries and sets the visibility of each item the menu contains. Ids not
 * found in the menu are skipped, and items the resolution does not name are left untouched.
 */
package ru.pelraro.ui.fragments.mailbox.menu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Map;

/**
 * Shows and hides the menu's items as a resolution says.
 */
public class ResolutionApplier {

    private final Context context;

    public ResolutionApplier(Context context) {
        this.context = context;
    }

    public void apply(Menu menu, Resolution resolution) {
        for (Map.Entry<Integer, Boolean> entry : resolution.getVisibility().entrySet()) {
            MenuItem item = menu.findItem(entry.getKey());
            if (item != null) {
                item.setVisible(entry.getValue());
            }
        }
    }
}
