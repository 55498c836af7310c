/*
 * Unread badge drawable: setCount turns the number into text and invalidates, and draw paints a
 * filled circle inside the bounds with the text centred on it. The size dimension is reported as
 * both intrinsic width and height, but the bounds decide the circle actually drawn.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.my.mail.R;

/**
 * Navigation icon of the mail list: the number of unread mails in a round badge; counts above 99
 * show as "99+", and no count draws nothing.
 */
public class CounterDrawable extends Drawable {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final int size;
    /**
     * Empty text draws nothing, so a new drawable stays invisible until setCount gets a positive
     * count.
     */
    private String text = "";

    public CounterDrawable(Context context) {
        size = context.getResources().getDimensionPixelSize(R.dimen.counter_drawable_size);
        badgePaint.setColor(ContextCompat.getColor(context, R.color.counter_drawable_badge));
        textPaint.setColor(ContextCompat.getColor(context, R.color.counter_drawable_text));
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.counter_drawable_text_size));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCount(long count) {
        // Zero or less gives "", 1 to 99 their digits and 100 or more "99+", e.g. 7 gives "7" and
        // 150 gives "99+".
        text = count <= 0 ? "" : count > 99 ? "99+" : String.valueOf(count);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (text.isEmpty()) {
            return;
        }
        Rect bounds = getBounds();
        // Half the shorter side, so bounds that are not square still give a circle.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, badgePaint);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Text is drawn on its baseline; subtracting the centre of its bounds (negative above the
        // baseline) moves it down so the glyphs centre on the circle, e.g. bounds -10 to 0 put the
        // baseline 5 below centre.
        canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - textBounds.exactCenterY(), textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        badgePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the badge takes the filter; the text keeps its colour.
        badgePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners outside the circle are left empty.
        return PixelFormat.TRANSLUCENT;
    }
}
