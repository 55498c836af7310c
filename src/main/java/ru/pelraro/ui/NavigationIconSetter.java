/*
 * ReadActivity implements it by setting the drawable directly on its toolbar.
 */
package ru.pelraro.ui;

import android.graphics.drawable.Drawable;

/**
 * An activity that lets its fragments set the toolbar's navigation icon.
 */
public interface NavigationIconSetter {

    void setNavigationIcon(Drawable drawable);
}
