package com.quatevio.xiaoxin.host;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * Host device: the camera is Robolectric's, which remembers the preview callback; this keeps the
 * camera the app opened so a test can feed its preview frames (ShadowCamera.invokePreviewCallback).
 */
@Implements(Camera.class)
public class ShadowFrameCamera extends ShadowCamera {
    /**
     * The last camera opened through Camera.open. It stays null until the app opens one and is
     * never cleared here.
     */
    public static Camera opened;

    @Implementation
    protected static Camera open() {
        // Delegates to Robolectric's open so its preview callback handling stays in place.
        opened = ShadowCamera.open();
        return opened;
    }
}
