/*
 * Gives each card half a gap on its inner sides and the full margin on the strip's outer ends,
 * converting both sizes from dp to pixels once at construction.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the attachment cards of a read mail: a gap between cards and the screen margin at both ends.
 */
public class AttachmentsInReadMailDecorator extends RecyclerView.ItemDecoration {

    private final int gap;
    private final int margin;

    public AttachmentsInReadMailDecorator(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2.0: gap = 16 px and margin = 32 px. Two neighbouring cards then sit 8 + 8 =
        // 16 px apart.
        gap = Math.round(8 * density);
        margin = Math.round(16 * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        // A single card is both first and last, so it gets the margin on both sides. An odd gap
        // loses a pixel to integer division: 9 px gives 4 + 4.
        outRect.left = position == 0 ? margin : gap / 2;
        outRect.right = position == count - 1 ? margin : gap / 2;
    }
}
