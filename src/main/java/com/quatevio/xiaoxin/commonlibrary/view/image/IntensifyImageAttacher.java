/*
 * Turns raw touch events on an IntensifyImageView into gesture calls on that same view. The
 * constructor builds a scale detector and a gesture detector and then installs itself as the
 * view's touch listener. Every event is passed to both detectors, and their adapters forward
 * scale, down, scroll, fling, tap, long-press and double-tap events, with their coordinates, to
 * the view.
 */
package com.quatevio.xiaoxin.commonlibrary.view.image;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 支持手势操作
 */

public class IntensifyImageAttacher implements View.OnTouchListener {

    public IntensifyImageView imageView;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public IntensifyImageAttacher(IntensifyImageView imageView) {
        this.imageView = imageView;
        Context context = imageView.getContext();
        scaleDetector = new ScaleGestureDetector(context, new OnScaleGestureAdapter());
        gestureDetector = new GestureDetector(context, new OnGestureAdapter());

        // This replaces any touch listener that was set on the view before.
        this.imageView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The non-short-circuit | makes sure both detectors see every event; with ||, the scale
        // detector would miss events whenever the gesture detector returned true.
        return gestureDetector.onTouchEvent(event) | scaleDetector.onTouchEvent(event);
    }

    private class OnScaleGestureAdapter extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            imageView.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            // Returning true tells the detector that the factor was consumed, so the next factor
            // is measured relative to this event and not to the start of the gesture.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            imageView.onScaleEnd();
        }
    }

    private class OnGestureAdapter extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent event) {
            imageView.onDown(event.getX(), event.getY());
            // Returning true from onDown makes onTouch claim the gesture, so the view keeps
            // getting the later move events that produce scroll and fling.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The velocities are negated to match the sign of onScroll's distances, which are
            // positive when the finger moves left or up, while the velocity is positive for a move
            // right or down.
            imageView.onFling(-velocityX, -velocityY);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            imageView.onScroll(distanceX, distanceY);
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            imageView.onSingleTap(e.getX(), e.getY());
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            imageView.onLongPress(event.getX(), event.getY());
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            imageView.onDoubleTap(e.getX(), e.getY());
            return true;
        }
    }

}
