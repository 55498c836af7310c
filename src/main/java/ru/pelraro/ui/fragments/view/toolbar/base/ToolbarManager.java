package ru.pelraro.ui.fragments.view.toolbar.base;

import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

/**
 * Applies a screen's toolbar configuration to the activity's toolbar.
 */
public class ToolbarManager {

    private final Toolbar toolbar;
    private final ToolbarConfiguration configuration;

    public ToolbarManager(Toolbar toolbar, ToolbarConfiguration configuration) {
        this.toolbar = toolbar;
        this.configuration = configuration;
    }

    public ToolbarConfiguration getConfiguration() {
        return configuration;
    }

    public ToolbarConfiguration getToolbarConfiguration() {
        return configuration;
    }

    /** Sets the navigation icon in the configured colour again. */
    public void refresh() {
        Drawable icon = AppCompatResources.getDrawable(toolbar.getContext(), configuration.getNavigationIconRes());
        if (icon != null) {
            icon = icon.mutate();
            icon.setTint(configuration.getNavigationIconColor(false));
        }
        toolbar.setNavigationIcon(icon);
    }

    public ToolbarConfiguration getToolbarConfig() {
        return configuration;
    }
}
