/*
 * Property for animating how dark a view is drawn: below 1, set scales red, green and blue by the
 * value through a colour-matrix filter on a hardware layer; at 1 or above it removes the layer.
 * The value lives in the property, not the view, so get returns the last value set on any view.
 */
package ru.pelraro.ui.fragments.view;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.Property;
import android.view.View;

/**
 * How light a view is drawn, from 1 (as it is) down to 0 (black): below 1 the view is drawn
 * through a hardware layer whose paint scales its colours.
 */
public class DarkenLayerTypeProperty extends Property<View, Float> {

    private float value = 1f;

    public DarkenLayerTypeProperty() {
        super(Float.class, "darken");
    }

    @Override
    public Float get(View view) {
        return value;
    }

    @Override
    public void set(View view, Float value) {
        this.value = value;
        // At 1 or above the view goes back to drawing without a layer; values above 1 act as 1.
        if (value >= 1f) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        // For example 0.5 halves red, green and blue and keeps alpha.
        matrix.setScale(value, value, value, 1f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
