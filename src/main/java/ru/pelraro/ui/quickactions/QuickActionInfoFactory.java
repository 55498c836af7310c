/*
 * Builds the provider that maps each quick action to its drawable, string and colour resources.
 * create returns a new ResourcesProvider on each call, and every getter builds a new
 * QuickActionInfo each time, so nothing is cached or shared between callers. The static color
 * helper fills in the full colour set for each action.
 */
package ru.pelraro.ui.quickactions;

import android.content.Context;

import com.my.mail.R;

/**
 * Makes the quick action looks of the app: icons, labels and colours from its resources.
 */
public class QuickActionInfoFactory {

    public QuickActionInfoFactory(Context context) {
    }

    public QuickActionInfoProvider create() {
        return new ResourcesProvider();
    }

    /**
     * Derives a colour set from an icon tint and an optional swipe background. The first slot is
     * always null and the text colour is always quick_action_text. Both swipe icon colours follow
     * the background, so close and debug, which pass null, get null for all three swipe colours.
     */
    private static QuickActionColor color(int iconTint, Integer swipeBackground) {
        return new QuickActionColor(null, iconTint, R.color.quick_action_text, swipeBackground,
                swipeBackground == null ? null : R.color.quick_action_swipe_icon,
                swipeBackground == null ? null : R.color.quick_action_swipe_icon);
    }

    private static class ResourcesProvider implements QuickActionInfoProvider {

        @Override
        public QuickActionInfo getMarkReadInfo() {
            return new QuickActionInfo(R.drawable.ic_quick_action_read, R.string.quick_action_mark_read,
                    color(R.color.quick_action_icon, R.color.quick_action_read_swipe), true);
        }

        @Override
        public QuickActionInfo getRemoveInfo() {
            // Remove is the only action with its own icon tint; the others share
            // quick_action_icon.
            return new QuickActionInfo(R.drawable.ic_quick_action_remove, R.string.quick_action_remove,
                    color(R.color.quick_action_remove_icon, R.color.quick_action_remove_swipe), true);
        }

        @Override
        public QuickActionInfo getArchiveInfo() {
            return new QuickActionInfo(R.drawable.ic_quick_action_archive, R.string.quick_action_archive,
                    color(R.color.quick_action_icon, R.color.quick_action_archive_swipe), true);
        }

        @Override
        public QuickActionInfo getCloseAction() {
            return new QuickActionInfo(R.drawable.ic_toolbar_close, R.string.quick_action_close,
                    color(R.color.quick_action_icon, null), true);
        }

        /**
         * The only action built with closeAfterAction false, so the row stays open after it runs.
         */
        @Override
        public QuickActionInfo getDebugAction() {
            return new QuickActionInfo(R.drawable.ic_quick_action_debug, R.string.quick_action_debug,
                    color(R.color.quick_action_icon, null), false);
        }
    }
}
