package com.quatevio.xiaoxin.host;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAdapterView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * A spinner as on a device: a new selection reaches the listener when the spinner lays out the
 * selected row. (Robolectric's own shadow calls the listener at once, without the row.)
 */
@Implements(AbsSpinner.class)
public class ShadowLaidOutSpinner extends ShadowAdapterView {
    @RealObject
    private AbsSpinner spinner;

    /**
     * Runs AbsSpinner's real setSelection instead of the parent shadow's, so the listener hears of
     * the change only when layout places the row.
     */
    @Implementation
    protected void setSelection(int position) {
        reflector(SpinnerReflector.class, spinner).setSelection(position);
    }

    @ForType(AbsSpinner.class)
    interface SpinnerReflector {
        @Direct
        void setSelection(int position);
    }
}
