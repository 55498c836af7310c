/*
 * Gives a swiped row its quick actions for one side. It exposes the count and each action's info,
 * and binds an action into a view taken from the shared recycler.
 */
package ru.pelraro.ui.fragments.view.quickactions;

import android.view.View;

import ru.pelraro.ui.quickactions.QuickActionInfo;

/**
 * The quick actions of one row for one swipe direction, bound into recycled action views.
 */
public interface ActionsAdapter {

    QuickActionsAdapter.QuickActionsRecycler getRecycler();

    void bind(View view, int position, boolean rightSwipe);

    int getCount();

    QuickActionInfo getActionInfo(int position);
}
