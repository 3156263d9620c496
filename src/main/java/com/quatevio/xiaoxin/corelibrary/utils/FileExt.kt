/*
 * Encodes a Bitmap as full-quality PNG bytes and writes them to a named file in a directory,
 * creating the directory and file when absent. saveBitmap compresses first, before touching the
 * file system, and any failure is printed rather than thrown to the caller.
 */
package com.quatevio.xiaoxin.corelibrary.utils

import android.content.Context
import android.graphics.Bitmap

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 文件工具
 */
fun <T : Context> T.saveBitmap(bm: Bitmap, path: String, name: String) {
    val bs = toPngBytes(bm)
    var bos: FileOutputStream? = null
    try {

        val fileDir = File(path)
        if (!fileDir.exists()) {
            val mkdirs = fileDir.mkdirs()
            if (!mkdirs) {
                // Thrown only to reach the catch below, so a directory that cannot be created ends
                // the save quietly.
                throw IOException("File Path Error!")
            }
        }

        val file = File(path, name)
        if (!file.exists()) {
            file.createNewFile()
        }

        bos = FileOutputStream(file)
        bos.write(bs)
        bos.flush()
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // Stays null when the stream was never opened, as after a directory failure.
        bos?.close()
    }
}

/**
 * Bitmap转字节数组
 */
fun toPngBytes(bm: Bitmap): ByteArray {
    val baos = ByteArrayOutputStream()
    bm.compress(Bitmap.CompressFormat.PNG, 100, baos)
    return baos.toByteArray()
}
