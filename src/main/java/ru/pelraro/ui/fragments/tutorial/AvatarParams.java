/*
 * Pairs a screen point with a size that is resolved to pixels only when a Context is supplied.
 */
package ru.pelraro.ui.fragments.tutorial;

import android.content.Context;
import android.graphics.Point;

import androidx.annotation.DimenRes;

/**
 * Where an avatar of the list lies on the screen (its top-left corner) and how big it is.
 */
public class AvatarParams {

    /**
     * Adding the radius to each coordinate of this corner gives the avatar's centre.
     */
    private final Point location;
    private final AvatarSize avatarSize;

    public AvatarParams(Point location, AvatarSize avatarSize) {
        this.location = location;
        this.avatarSize = avatarSize;
    }

    public Point getLocation() {
        return location;
    }

    public AvatarSize getAvatarSize() {
        return avatarSize;
    }

    /** An avatar size given by its diameter dimension. */
    public static class AvatarSize {
        @DimenRes
        private final int sizeRes;

        public AvatarSize(@DimenRes int sizeRes) {
            this.sizeRes = sizeRes;
        }

        public int getSize(Context context) {
            // Reads the dimension on each call, rounded to whole pixels for the current density.
            return context.getResources().getDimensionPixelSize(sizeRes);
        }

        public int getRadius(Context context) {
            // Integer division, so an odd size such as 41 px gives 20.
            return getSize(context) / 2;
        }
    }
}
