/*
 * Shows a bitmap through one matrix that gestures change: scrolling translates it, pinching scales
 * it about the focus and a fling drives an OverScroller whose steps computeScroll adds.
 * checkBorders runs when a gesture ends and on every fling frame, zooming up to getSize() and
 * moving the image to cover or centre in the border rect. The first fit happens in start once
 * there is both a bitmap and a size, from setImageBitmap or onSizeChanged. Subclasses can change
 * getBorderRect and getMinSize and draw more in drawContent.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

/**
 * Shows an image that the user moves, flings and pinch-zooms. The image always covers the
 * border rect (the whole view here; subclasses narrow it) and is never smaller than getSize().
 */
public class ImageTransformerView extends View {

    /**
     * Maps bitmap pixels to view coordinates; gestures post-concatenate onto it, so they act in
     * view space.
     */
    private final Matrix transformMatrix = new Matrix();
    /**
     * The bitmap's own bounds, mapped through the matrix to find where it is drawn.
     */
    private final RectF originRect = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * Whether the first fit has been done for the current bitmap; onSizeChanged uses it to choose
     * between fitting and re-centring.
     */
    private boolean started;
    /**
     * The scroller reports positions from 0, so the difference from the previous frame gives each
     * step.
     */
    private int lastFlingX;
    private int lastFlingY;

    public ImageTransformerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are previous minus current position, so they are negated to follow
                // the finger.
                transformMatrix.postTranslate(-distanceX, -distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                fling(velocityX, velocityY);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = detector.getScaleFactor();
                // The factor is relative to the last scale event; scaling about the focus keeps
                // the point under the fingers still.
                transformMatrix.postScale(scale, scale, detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap fails here.
        originRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        clearData();
        started = false;
        // Before the first layout the size is 0, so the fit waits for onSizeChanged.
        if (getWidth() > 0 && getHeight() > 0) {
            start();
        }
        invalidate();
    }

    private void start() {
        started = true;
        setStartSize();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap == null) {
            return;
        }
        // Once started, a resize keeps the zoom and only re-centres.
        if (started) {
            moveToCenter();
            invalidate();
        } else {
            start();
        }
    }

    protected Matrix getTransformMatrix() {
        return transformMatrix;
    }

    protected RectF getOriginRect() {
        return originRect;
    }

    /** The image's rect as it is drawn now. */
    protected RectF getTransformRect() {
        RectF rect = new RectF();
        // A new rect on each call, so callers may change it.
        transformMatrix.mapRect(rect, originRect);
        return rect;
    }

    /** The rect the image must cover. */
    protected RectF getBorderRect() {
        return new RectF(0, 0, getWidth(), getHeight());
    }

    /** The smallest side the image may be zoomed out to. */
    public float getSize() {
        return getMinSize(getBorderRect());
    }

    /**
     * The shorter side; checkBorders applies it to both the border rect and the image rect.
     */
    protected float getMinSize(RectF rect) {
        return Math.min(rect.width(), rect.height());
    }

    protected void clearData() {
        transformMatrix.reset();
        scroller.forceFinished(true);
    }

    /** The image scaled to fit the view and centred in it. */
    protected Matrix getFullScreenMatrix() {
        Matrix matrix = new Matrix();
        // CENTER fits the whole image inside the view, keeping its aspect: 2000x1000 in 500x800
        // scales by 0.25 to 500x250, top at 275.
        matrix.setRectToRect(originRect, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        return matrix;
    }

    protected void setStartSize() {
        transformMatrix.set(getFullScreenMatrix());
        checkBorders();
    }

    protected void moveToCenter() {
        RectF rect = getTransformRect();
        transformMatrix.postTranslate(getWidth() / 2f - rect.centerX(), getHeight() / 2f - rect.centerY());
        checkBorders();
    }

    /** Zooms the image up to getSize() if needed and moves it so no gap shows in the border rect. */
    protected void checkBorders() {
        RectF rect = getTransformRect();
        float minSize = getMinSize(rect);
        // minSize > 0 skips an empty image. In the example above, short side 250 < 500 scales by 2
        // about the centre to 1000x500, spanning -250 to 750 wide and 150 to 650 high.
        if (minSize > 0 && minSize < getSize()) {
            float scale = getSize() / minSize;
            transformMatrix.postScale(scale, scale, rect.centerX(), rect.centerY());
            rect = getTransformRect();
        }
        RectF border = getBorderRect();
        float dx = 0;
        float dy = 0;
        // On each axis an image no larger than the border is centred; a larger one closes any gap
        // by moving its edge to the border's, e.g. border 0 to 500 and image 100 to 1100 give dx
        // -100.
        if (rect.width() <= border.width()) {
            dx = border.centerX() - rect.centerX();
        } else if (rect.left > border.left) {
            dx = border.left - rect.left;
        } else if (rect.right < border.right) {
            dx = border.right - rect.right;
        }
        if (rect.height() <= border.height()) {
            dy = border.centerY() - rect.centerY();
        } else if (rect.top > border.top) {
            dy = border.top - rect.top;
        } else if (rect.bottom < border.bottom) {
            dy = border.bottom - rect.bottom;
        }
        transformMatrix.postTranslate(dx, dy);
    }

    protected void fling(float velocityX, float velocityY) {
        lastFlingX = 0;
        lastFlingY = 0;
        // The fling runs from 0 with no limits; the borders are kept by checkBorders on each frame
        // instead.
        scroller.fling(0, 0, (int) velocityX, (int) velocityY,
                Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Applies only the step since the last frame, then clamps to the borders, and keeps
            // posting frames while the scroller runs.
            transformMatrix.postTranslate(scroller.getCurrX() - lastFlingX, scroller.getCurrY() - lastFlingY);
            lastFlingX = scroller.getCurrX();
            lastFlingY = scroller.getCurrY();
            checkBorders();
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and all touches are consumed.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Scrolling and pinching can leave gaps or a zoom below getSize() while the finger is
        // down; they are corrected when the gesture ends or is cancelled.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            checkBorders();
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    /**
     * Draws nothing until a bitmap is set; subclasses override this to draw more.
     */
    protected void drawContent(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, transformMatrix, bitmapPaint);
        }
    }
}
