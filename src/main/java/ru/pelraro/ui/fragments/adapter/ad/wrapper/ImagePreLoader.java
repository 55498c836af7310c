/*
 * Built from a context, which it keeps for as long as it lives, and it holds no other state.
 */
package ru.pelraro.ui.fragments.adapter.ad.wrapper;

import android.content.Context;

/**
 * Loads the images of the list's banners ahead of their rows; the banners' binders take it with
 * their other dependencies.
 */
public class ImagePreLoader {

    private final Context context;

    public ImagePreLoader(Context context) {
        this.context = context;
    }
}
