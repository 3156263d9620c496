/*
 * Reads QR codes from an image file or bitmap. parseImagePath decodes the file downsampled,
 * parseImageData turns the bitmap into NV21 bytes through getYUV420sp, and ZXing's multi-QR reader
 * searches the luminance for every code. getYUV420sp recycles the bitmap it receives, so callers
 * must not use that bitmap afterwards. Decode failures become null.
 */
package com.quatevio.xiaoxin.corelibrary.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.qrcode.QRCodeMultiReader

import java.util.Hashtable

import kotlin.math.max
import kotlin.math.min

/**
 * 二维码图片解析工具
 */
object XxZxingImageParser {

    /**
     * 编码
     */
    private fun encodeYUV420SP(yuv420sp: ByteArray, argb: IntArray, width: Int, height: Int) {
        // 帧图片的像素大小
        val frameSize = width * height
        // yuv格式数组的索引
        var yIndex = 0
        // UV的index从frameSize开始
        var uvIndex = frameSize
        var R: Int
        var G: Int
        var B: Int
        var Y: Int
        var U: Int
        var V: Int

        // 初始化Y,U,V的值
        // 抽取像素的高八位ARGB
        // 对像素的RGB赋值得到r g b
        // 计算YUV值
        var index = 0
        for (j in 0 until height) {
            for (i in 0 until width) {
                // Infix calls apply left to right, so masking happens before shifting: for
                // 0xFF336699, R = 0x33, G = 0x66, B = 0x99.
                R = argb[index] and 0xff0000 shr 16
                G = argb[index] and 0xff00 shr 8
                B = argb[index] and 0xff
                index++
                Y = (66 * R + 129 * G + 25 * B + 128 shr 8) + 16
                // Plus binds tighter than shr, so the sum plus 128 is divided by 256 with
                // rounding; for white, U and V weights sum to zero, giving 128.
                U = (-38 * R - 74 * G + 112 * B + 128 shr 8) + 128
                V = (112 * R - 94 * G - 18 * B + 128 shr 8) + 128
                // 确定当前像素点是否越框
                Y = max(0, min(Y, 255))
                // Clamping to 0..255 lets toByte keep the intended unsigned bit pattern.
                U = max(0, min(U, 255))
                V = max(0, min(V, 255))

                // NV21 has a plane of Y and interleaved planes of VU each
                // sampled by a factor of 2
                // meaning for every 4 Y pixels there are 1 V and 1 U. Note the
                // sampling is every other
                // pixel AND every other scanline.
                // 计算后填充数组yuv格式中
                yuv420sp[yIndex++] = Y.toByte()
                // Chroma is written once per 2×2 block, at its top-left pixel, as V then U; a 4×4
                // image gets 16 Y bytes then 8 VU bytes.
                if (j % 2 == 0 && i % 2 == 0) {
                    yuv420sp[uvIndex++] = V.toByte()
                    yuv420sp[uvIndex++] = U.toByte()
                }
            }
        }
    }

    /**
     * 转换成yuv420sp
     *
     * @param scaled 位图
     * @return yuv420sp
     */
    fun getYUV420sp(inputWidth: Int, inputHeight: Int, scaled: Bitmap): ByteArray {
        val argb = IntArray(inputWidth * inputHeight)
        scaled.getPixels(argb, 0, inputWidth, 0, 0, inputWidth, inputHeight)
        // yuv格式数组大小，y亮度占len长度，u,v各占len/4长度。
        val yuv = ByteArray((if (inputWidth % 2 == 0) inputWidth else inputWidth + 1) *
                (if (inputHeight % 2 == 0) inputHeight else inputHeight + 1) * 3 / 2)
        // Odd sizes are rounded up to even for the buffer: 3×3 allocates 24 bytes, holding 9 Y and
        // 8 VU bytes.
        encodeYUV420SP(yuv, argb, inputWidth, inputHeight)

        scaled.recycle()
        return yuv
    }

    /**
     * 解析图片中的二维码信息
     */
    fun parseImageData(bitmap: Bitmap): Array<Result>? {
        val hintMap = Hashtable<DecodeHintType, Any>()

        hintMap[DecodeHintType.CHARACTER_SET] = "UTF8" // 设置二维码内容的编码
        hintMap.put(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormat.QR_CODE)
        val yuv420sp = getYUV420sp(bitmap.width, bitmap.height, bitmap)
        val rawResult: Array<Result>
        val source = PlanarYUVLuminanceSource(yuv420sp, bitmap.width, bitmap.height, 0,
                0, bitmap.width, bitmap.height, false)
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        val qrCodeMultiReader = QRCodeMultiReader()
        try {
            // The reader throws when no code is found or decodable, and each case returns null.
            rawResult = qrCodeMultiReader.decodeMultiple(binaryBitmap, hintMap)
        } catch (e: NotFoundException) {
            e.printStackTrace()
            return null
        } catch (e: ChecksumException) {
            e.printStackTrace()
            return null
        } catch (e: FormatException) {
            e.printStackTrace()
            return null
        }

        return rawResult
    }

    /**
     * 解析图片中的二维码信息
     * @param path 照片路径
     */
    fun parseImagePath(path: String): Array<Result>? {
        if (TextUtils.isEmpty(path)) {
            return null
        }
        val options = BitmapFactory.Options()
        // Only outWidth and outHeight are filled; no bitmap is allocated.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        options.inJustDecodeBounds = false
        // Height over 200, truncated: a 1000-pixel-tall photo gives 5, which the decoder rounds
        // down to 4, and anything under 200 gives 0, raised to 1.
        var sampleSize = (options.outHeight / 200f).toInt()

        if (sampleSize <= 0)
            sampleSize = 1
        options.inSampleSize = sampleSize
        // 文件无法解码为图片时返回null
        val bitmap = BitmapFactory.decodeFile(path, options) ?: return null

        return parseImageData(bitmap)
    }
}
