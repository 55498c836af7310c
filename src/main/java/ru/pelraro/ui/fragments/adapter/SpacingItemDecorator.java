/*
 * Spaces the items of a RecyclerView by giving each item fixed right and bottom offsets.
 */
package ru.pelraro.ui.fragments.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the given horizontal and vertical space after every item.
 */
public class SpacingItemDecorator extends RecyclerView.ItemDecoration {

    private final int horizontalOffset;
    private final int verticalOffset;

    public SpacingItemDecorator(int horizontalOffset, int verticalOffset) {
        this.horizontalOffset = horizontalOffset;
        this.verticalOffset = verticalOffset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Left and top stay 0, so the first item sits flush while the last item still gets the
        // gap; with offsets of 8 and 4, every item gains 8 px at its right and 4 px below it.
        outRect.set(0, 0, horizontalOffset, verticalOffset);
    }
}
