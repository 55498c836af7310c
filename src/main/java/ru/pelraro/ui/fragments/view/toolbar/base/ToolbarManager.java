/*
 * Pushes a ToolbarConfiguration onto an activity's toolbar. applyTheme tints the navigation icon
 * and the menu icons. attach ties the divider's visibility to the scroll position of the screen's
 * list. The theme configuration is null when the public constructor is used and is set only
 * through the factory's constructor.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;

/**
 * Applies a screen's toolbar configuration to the activity's toolbar.
 */
public class ToolbarManager {

    private final Toolbar toolbar;
    private final ToolbarConfiguration configuration;
    private ThemeToolbarConfiguration themeConfiguration;
    private View divider;

    public ToolbarManager(Toolbar toolbar, ToolbarConfiguration configuration) {
        this.toolbar = toolbar;
        this.configuration = configuration;
    }

    /**
     * Package-private; ToolbarManagerFactory uses it to keep the theme look next to the
     * configuration.
     */
    ToolbarManager(Toolbar toolbar, ToolbarConfiguration configuration, ThemeToolbarConfiguration themeConfiguration) {
        this(toolbar, configuration);
        this.themeConfiguration = themeConfiguration;
    }

    public ToolbarConfiguration getConfiguration() {
        return configuration;
    }

    public ToolbarConfiguration getToolbarConfiguration() {
        return configuration;
    }

    /** Sets the navigation icon in the configured colour again. */
    public void refresh() {
        // The icon is loaded from the toolbar's own context. When it cannot be loaded, null clears
        // the navigation icon.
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

    public ThemeToolbarConfiguration getThemeConfiguration() {
        return themeConfiguration;
    }

    /** The line under the toolbar: shown while the screen's list is scrolled away from its top. */
    public void setDivider(View divider) {
        // Call this before attach, because attach sets the divider's first state only if one is
        // already set.
        this.divider = divider;
    }

    /** Follows the scrolling of the list in the screen's root view to show or hide the divider. */
    public void attach(View root) {
        // Each call adds another scroll listener, so attach is meant to be called once per root.
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // Setting the state at once makes a list that opens scrolled down show the divider before
        // any scroll event.
        updateDivider(list);
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    updateDivider(recyclerView);
                }
            });
        }
    }

    private void updateDivider(RecyclerView list) {
        if (divider != null) {
            // canScrollVertically(-1) is true while content lies above the visible part. A missing
            // list hides the divider.
            divider.setVisibility(list != null && list.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
        }
    }

    /** Gives the toolbar the navigation icon and the icon colour of the configuration. */
    public void applyTheme() {
        // Only the menu items present at this moment are tinted; items added later need another
        // applyTheme call.
        refresh();
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                // A disabled item gets the disabled colour. mutate keeps the tint off other users
                // of the same icon.
                icon.mutate().setTint(configuration.getIconColor(!menu.getItem(i).isEnabled()));
            }
        }
    }
}
