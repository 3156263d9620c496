/*
 * Encodes text into a barcode with ZXing and paints each module black or white into an ARGB bitmap
 * of exactly the requested width and height.
 */
package com.quatevio.xiaoxin.corelibrary.utils

import android.graphics.Bitmap

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import java.util.HashMap

object QRCodeUtils {

    fun createQRCode(content: String, format: BarcodeFormat?, width: Int, height: Int, params: HashMap<EncodeHintType, Any>?): Bitmap {
        // Hints passed in replace these defaults entirely rather than merging with them.
        val hints = params ?: hashMapOf<EncodeHintType, Any>(
                EncodeHintType.CHARACTER_SET to "utf-8",
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H)
        val bitMatrix = MultiFormatWriter()
                .encode(content, format ?: BarcodeFormat.QR_CODE, width, height, hints)

        val pixels = IntArray(width * height)
        for (i in 0 until height) {
            for (j in 0 until width) {
                // The matrix is indexed (x, y), so j is the column and i the row; at width 10,
                // pixel x=3, y=2 lands at index 23.
                if (bitMatrix.get(j, i)) {
                    pixels[i * width + j] = 0xff000000.toInt()
                } else {
                    pixels[i * width + j] = 0xffffffff.toInt()
                }
            }
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
}
