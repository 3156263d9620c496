package com.quatevio.xiaoxin.commonlibrary.view.image;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 支持缩放、拖动的图片控件，手势由 {@link IntensifyImageAttacher} 传入
 */
public class IntensifyImageView extends ImageView {

    private final Matrix matrix = new Matrix();

    public IntensifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The matrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        new IntensifyImageAttacher(this);
    }

    public float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only the x scale is read. Scaling here is always uniform, so it stands for both axes.
        return values[Matrix.MSCALE_X];
    }

    public void onScale(float factor, float focusX, float focusY) {
        matrix.postScale(factor, factor, focusX, focusY);
        setImageMatrix(matrix);
    }

    public void onScaleEnd() {
        // Zooming out below the original size snaps back to the identity matrix, which also drops
        // any panning.
        if (getScale() < 1f) {
            matrix.reset();
            setImageMatrix(matrix);
        }
    }

    public void onDown(float x, float y) {
    }

    public void onFling(float velocityX, float velocityY) {
        // the image stays where the drag left it
    }

    public void onScroll(float distanceX, float distanceY) {
        // Scroll distances are the finger's movement reversed, so they are negated to move the
        // image with the finger.
        matrix.postTranslate(-distanceX, -distanceY);
        setImageMatrix(matrix);
    }

    public void onSingleTap(float x, float y) {
        performClick();
    }

    public void onLongPress(float x, float y) {
        performLongClick();
    }

    public void onDoubleTap(float x, float y) {
        // A double tap toggles: if zoomed in, it resets; otherwise it zooms 2x around the tap.
        if (getScale() > 1f) {
            matrix.reset();
            setImageMatrix(matrix);
        } else {
            onScale(2f, x, y);
        }
    }
}
