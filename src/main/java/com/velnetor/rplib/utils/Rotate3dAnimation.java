/*
 * Flips a view 180 degrees around its vertical axis over 400 ms with a decelerating interpolator.
 * initialize sets the pivot and timing, and applyTransformation builds each frame's matrix from a
 * Camera.
 */
package com.velnetor.rplib.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {

    public Camera camera;
    public int centerX;
    public int centerY;

    public Rotate3dAnimation() {
        camera = new Camera();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        final Matrix matrix = t.getMatrix();
        // save/restore keep rotations from piling up across frames. At interpolatedTime 0.5 the
        // view is turned 90 degrees.
        camera.save();
        camera.rotateY(180 * interpolatedTime);
        camera.getMatrix(matrix);
        // Translating to the origin first and back afterwards makes the rotation pivot on
        // (centerX, centerY) instead of the top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2;
        centerY = width / 2;
        setDuration(400);
        setInterpolator(new DecelerateInterpolator());
    }

}
