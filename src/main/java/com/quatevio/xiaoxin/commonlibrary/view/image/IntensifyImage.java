package com.quatevio.xiaoxin.commonlibrary.view.image;

/**
 * Declares the scale types that can be chosen for the intensify image view, together with callback
 * interfaces for single tap, double tap, long press and scale changes.
 */
public interface IntensifyImage {

    enum ScaleType {
        NONE(0),
        FIT_AUTO(1),
        FIT_CENTER(2),
        CENTER(3),
        CENTER_INSIDE(4);

        public final int value;

        ScaleType(int value) {
            this.value = value;
        }

        /**
         * Looks up a constant by its array position, which matches value here; any int outside 0
         * to 4 falls back to FIT_CENTER, so 3 gives CENTER and 7 gives FIT_CENTER.
         */
        public static ScaleType fromValue(int type) {
            if (type >= 0 && type < values().length) {
                return values()[type];
            }

            return FIT_CENTER;
        }
    }

    interface OnSingleTapListener {
        void onSingleTap(boolean inside);
    }

    interface OnDoubleTapListener {
        boolean onDoubleTap(boolean inside);
    }

    interface OnLongPressListener {
        void onLongPress(boolean inside);
    }

    interface OnScaleChangeListener {
        void onScaleChange(float scale);
    }
}
