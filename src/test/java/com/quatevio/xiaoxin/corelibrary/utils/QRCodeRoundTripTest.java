package com.quatevio.xiaoxin.corelibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * A QR code the app makes (QRCodeUtils, saved as PNG the way QRCodeViewModel saves it) is read
 * back by the app's image parser (XxZxingImageParser, used for pictures picked in the scanner).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeRoundTripTest {

    @Test
    public void savedQrCodeIsReadBackFromItsFile() {
        String content = "https://www.messenger.example/add?type=1&id=2718281828";
        Application app = RuntimeEnvironment.getApplication();

        // A 400 x 400 code, made the way the app makes its own.
        Bitmap qr = QRCodeUtils.INSTANCE.createQRCode(content, BarcodeFormat.QR_CODE, 400, 400, null);
        String dir = app.getCacheDir().getPath() + "/xx/";
        // Saved as PNG into the cache dir, the same way QRCodeViewModel saves it.
        FileExtKt.saveBitmap(app, qr, dir, "qr.png");

        Result[] results = XxZxingImageParser.INSTANCE.parseImagePath(new File(dir, "qr.png").getPath());
        assertNotNull("no QR code found in the saved image", results);
        // Exactly one code must be found, and its text must match the content exactly.
        assertEquals(1, results.length);
        assertEquals(content, results[0].getText());
    }
}
