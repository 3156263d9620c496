/*
 * Decodes QR codes from an image file on the calling thread. parseImagePath reads the image
 * bounds, downsamples to about 200 px high, feeds the pixels to a ZXing multi-code reader and
 * returns every code it finds, or null. onResult is an empty hook for subclasses.
 */
package com.quatevio.xiaoxin.corelibrary.mvvm.vm

import android.app.Application
import android.graphics.BitmapFactory
import android.text.TextUtils

import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.qrcode.QRCodeMultiReader

import java.util.Hashtable

/**
 * 扫描二维码视图模型
 *
 */
open class ScanQRCodeViewModel(application: Application) : TakePhotoViewModel(application) {

	/**
	 * 扫描成功后的处理工作
	 *
	 * @param result
	 */
	open fun onResult(result: Result?) {

	}

	/**
	 * 解析图片
	 *
	 * @param path
	 */
	fun parseImagePath(path: String): Array<Result>? {

		// An empty path returns null without touching the file system.
		if (TextUtils.isEmpty(path)) return null
		val multiFormatReader = QRCodeMultiReader()
		val hints = Hashtable<DecodeHintType, Any>()
		hints[DecodeHintType.CHARACTER_SET] = "UTF8"
		val options = BitmapFactory.Options()
		// This first decode only fills outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true
		BitmapFactory.decodeFile(path, options)
		options.inJustDecodeBounds = false
		// The height is divided by 200 and truncated: 1000 px gives 5, while under 200 px gives 0,
		// which is clamped to 1 below.
		var sampleSize = (options.outHeight.toFloat() / 200).toInt()
		if (sampleSize <= 0)
			sampleSize = 1
		options.inSampleSize = sampleSize
		// If the file cannot be decoded, the method returns null.
		val bitmap = BitmapFactory.decodeFile(path, options) ?: return null
		val pixels = IntArray(bitmap.width * bitmap.height)
		// Pixels are copied row by row with a stride equal to the width, which is the layout
		// RGBLuminanceSource reads.
		bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
		val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
		val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
		try {
			// All QR codes found in the image are returned together.
			return multiFormatReader.decodeMultiple(binaryBitmap, hints)
		} catch (e: NotFoundException) {
			e.printStackTrace()
		} catch (e: ChecksumException) {
			e.printStackTrace()
		} catch (e: FormatException) {
			e.printStackTrace()
		}
		// This is reached only after a ZXing exception, so callers get null both when no code is
		// found and when decoding fails.
		return null
	}

}
