/*
 * Shows an image under a square crop box, dims everything around a circular or square window cut
 * from that box, and gives a matrix that maps the image into crop-box coordinates. The crop box is
 * the largest square centered in the view. setStartSize resets the box, and applyCropTransform
 * then either fits the image so its shorter side fills the box and centers it, or shifts and
 * rescales the matrix by how the box moved since the last call. lastCropRect is the shared state
 * that picks between those two paths: clearData empties it to force a fresh fit, and instance
 * state saves and restores it along with the nine matrix values.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.my.mail.R;

import ru.pelraro.utils.SdkUtils;

public class CropTransformerView extends ImageTransformerView {
    private RectF cropRect;
    private RectF lastCropRect;
    private Paint overlayPaint;
    private Paint borderPaint;
    /**
     * Read from the theme, where 0 selects a circular window and any other value selects a square
     * one.
     */
    private int cropShape;

    public CropTransformerView(Context context) {
        this(context, null);
    }

    public CropTransformerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropTransformerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readCropShape(context);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        cropRect = new RectF();
        lastCropRect = new RectF();
        overlayPaint = new Paint();
        overlayPaint.setColor(ContextCompat.getColor(getContext(), R.color.overlay));
        overlayPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint();
        borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.overlay));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(3f);
    }

    /**
     * Both scroll checks return true whatever the direction or the current image position.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return true;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }

    @Override
    protected void fling(float velocityX, float velocityY) {
        // Flinging is skipped unless the image is taller than the view and overhangs both its top
        // and bottom edges.
        if (isWithinViewBounds()) {
            return;
        }
        super.fling(velocityX, velocityY);
    }

    /**
     * Only the vertical axis is checked. With a view height of 1000, a rect from -50 to 1100
     * returns false, while -50 to 900 returns true.
     */
    private boolean isWithinViewBounds() {
        RectF rect = getTransformRect();
        float height = rect.height();
        float containerHeight = getHeight();
        if (height <= containerHeight) {
            return true;
        }
        if (rect.top >= 0) {
            return true;
        }
        return !(rect.bottom > containerHeight);
    }

    private void applyCropTransform() {
        Matrix matrix = getTransformMatrix();
        if (lastCropRect.isEmpty()) {
            applyInitialScale(matrix);
            applyInitialCenter(matrix);
        } else {
            // A width ratio is enough because the box is square, so a box that grows from 400 to
            // 600 gives 1.5. Translating by the center difference first and then scaling about the
            // new center keeps the image in the same place relative to the box. The isEmpty check
            // rules out a zero divisor.
            float scale = cropRect.width() / lastCropRect.width();
            matrix.postTranslate(cropRect.centerX() - lastCropRect.centerX(), cropRect.centerY() - lastCropRect.centerY());
            matrix.postScale(scale, scale, cropRect.centerX(), cropRect.centerY());
        }
        // Remembering the box means the next call applies only the change since this one.
        lastCropRect.set(cropRect);
    }

    private void applyInitialScale(Matrix matrix) {
        RectF rect = new RectF();
        RectF originRect = getOriginRect();
        matrix.mapRect(rect, originRect);
        // The scale makes the mapped image's shorter side equal the box width. For example, a 600
        // box over a mapped 1200x800 image gives 600/800 = 0.75.
        float scale = getSize() / getMinSize(rect);
        matrix.postScale(scale, scale, originRect.centerX(), originRect.centerY());
        //set scale in min size to fill the crop box
    }

    private void applyInitialCenter(Matrix matrix) {
        RectF rect = new RectF();
        RectF originRect = getOriginRect();
        matrix.mapRect(rect, originRect);
        // This assumes the scale has already been applied, so the centers are aligned on the final
        // image size.
        matrix.postTranslate(cropRect.centerX() - rect.centerX(), cropRect.centerY() - rect.centerY());
    }

    /**
     * Taking absolute values lets the shorter side come out positive even for an inverted rect.
     */
    @Override
    protected float getMinSize(RectF rect) {
        return Math.min(Math.abs(rect.top - rect.bottom),
                Math.abs(rect.right - rect.left));
    }

    @Override
    protected void clearData() {
        super.clearData();
        lastCropRect.setEmpty();
    }

    @Override
    protected Matrix getFullScreenMatrix() {
        // Because the matrix starts as identity, the scale is computed from the untransformed
        // origin rect. The result is centered on the square rect rather than on cropRect.
        Matrix matrix = new Matrix();
        applyInitialScale(matrix);
        RectF rect = new RectF();
        matrix.mapRect(rect, getOriginRect());
        RectF renderRect = getSquareRect();
        matrix.postTranslate(renderRect.centerX() - rect.centerX(), renderRect.centerY() - rect.centerY());
        return matrix;
        //Get a matrix that moves the rectangle to the center and applied scale.
    }

    private RectF getSquareRect() {
        // For a 1080x1920 view, the margin is 420 and the view is vertical, which gives (0, 420,
        // 1080, 1500). A landscape view is handled symmetrically, with the margin applied on the
        // left.
        float margin = Math.abs(getHeight() - getWidth()) / 2f;
        boolean isVertical = getHeight() > getWidth();
        float left = isVertical ? 0 : margin;
        float top = isVertical ? margin : 0;
        float right = isVertical ? getWidth() : getHeight() + margin;
        float bottom = isVertical ? getWidth() + margin : getHeight();
        return new RectF(left, top, right, bottom);
        //browse all the available width of the cropping rectangle
    }


    private void drawCropOverlay(Canvas canvas) {
        // The window is smaller than the box by the padding dimension on each side.
        float halfRect = getSize() / 2 - getResources().getDimensionPixelSize(R.dimen.crop_avatar_circle_padding);
        canvas.save();
        Path clipPath = new Path();
        RectF rect = new RectF(cropRect.centerX() - halfRect, cropRect.centerY() - halfRect, cropRect.centerX() + halfRect, cropRect.centerY() + halfRect);
        float radius = isCircleCrop() ? halfRect : 0;
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // From Oreo, clipOutPath keeps only the area outside the window. Older versions get the
        // same area by XOR-ing the path with the full clip.
        if (SdkUtils.isAtLeastOreo()) {
            canvas.clipOutPath(clipPath);
        } else {
            canvas.clipPath(clipPath, Region.Op.XOR);
        }
        // The overlay fill is clipped to the area outside the window. The clip is then restored so
        // the border can be stroked on the window edge itself.
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), overlayPaint);
        canvas.restore();
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
    }

    private void readCropShape(Context context) {
        // The shape comes from a fixed style resource rather than from the view's XML attributes,
        // and it defaults to 0, which means a circle.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(R.style.BaseCropAvatarTheme_CropAvatarTheme, new int[]{R.attr.cropShape});
        try {
            cropShape = typedArray.getInteger(0, 0);
        } finally {
            typedArray.recycle();
        }
    }

    private boolean isCircleCrop() {
        return cropShape == 0;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        getTransformMatrix().setValues(ss.matrixValues);
        // With a non-empty restored box, the next applyCropTransform adjusts the restored matrix
        // by a delta instead of refitting the image.
        lastCropRect = ss.cropRect;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // These are the nine matrix values, which are written into the array the constructor
        // allocated.
        getTransformMatrix().getValues(ss.matrixValues);
        ss.cropRect = lastCropRect;
        return ss;
    }

    private static class SavedState extends BaseSavedState {
        float[] matrixValues;
        RectF cropRect;

        SavedState(Parcelable superState) {
            super(superState);
            matrixValues = new float[9];
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloatArray(matrixValues);
            out.writeParcelable(cropRect, flags);
        }

        private SavedState(Parcel in) {
            super(in);
            matrixValues = new float[9];
            in.readFloatArray(matrixValues);
            cropRect = in.readParcelable(null);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    protected void moveToCenter() {
        // Borders are checked after the crop transform, so they are measured against the updated
        // box.
        applyCropTransform();
        checkBorders();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        super.drawContent(canvas);
        drawCropOverlay(canvas);
    }

    @Override
    public float getSize() {
        return cropRect.width();
    }

    @Override
    protected RectF getBorderRect() {
        // Border checks in the base class use the crop box in place of the view bounds.
        return cropRect;
    }

    @Override
    protected void setStartSize() {
        // The box has to be reset before the transform, because both the initial fit and the delta
        // path read cropRect.
        resetCropRect();
        applyCropTransform();
    }

    private void resetCropRect() {
        cropRect.set(getSquareRect());
    }

    public Matrix getCropMatrix() {
        Matrix matrix = new Matrix(getTransformMatrix());
        RectF rect = cropRect;
        // Shifting by the box's top-left corner makes that corner the origin. With a box at (0,
        // 420), an image point that lands there maps to (0, 0).
        matrix.postTranslate(-rect.left, -rect.top);
        return matrix;
    }


}
