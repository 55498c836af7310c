/*
 * Both methods do nothing and return false when the panel is already in the requested state.
 */
package ru.pelraro.ui.fragments.utils;

import android.view.View;

/**
 * Hides a panel at once and brings it back sliding up from the bottom edge; each call says
 * whether the panel changed.
 */
public class ViewHidingHelper {

    private final View view;

    public ViewHidingHelper(View view) {
        this.view = view;
    }

    public boolean hide() {
        if (view.getVisibility() == View.GONE) {
            return false;
        }
        // Without this, a slide still running would go on animating the hidden panel.
        view.animate().cancel();
        view.setVisibility(View.GONE);
        return true;
    }

    public boolean show() {
        if (view.getVisibility() == View.VISIBLE) {
            return false;
        }
        view.setVisibility(View.VISIBLE);
        // Starts one panel height lower, for example 120 px, and slides to 0; a panel never laid
        // out has height 0 and just appears.
        view.setTranslationY(view.getHeight());
        view.animate().translationY(0f).start();
        return true;
    }
}
