package ru.pelraro.ui.fragments.view;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class MoveUpSnackbarBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Moves the child up by the part of the dependency that is shown.
     *
     * @param parent     the CoordinatorLayout parent of the view this Behavior is
     *                   associated with
     * @param child      the child view of the CoordinatorLayout this Behavior is associated with
     * @param dependency the dependent view that changed
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Offset is visible height of the dependency: height 150, translationY 50 gives -100; the
        // min with 0 keeps the child from moving down.
        final float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);
        return true;
    }

    /**
     * The child depends on every other view of the parent.
     *
     * @param parent     the parent CoordinatorLayout
     * @param child      the child view to check
     * @param dependency the proposed dependency to check
     * @return always true
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Every sibling counts as a dependency, so the child follows whichever sibling last
        // changed.
        return true;
    }
}
