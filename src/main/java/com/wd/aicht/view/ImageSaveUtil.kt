/*
 * Writes a bitmap into shared Pictures through MediaStore and returns its content URI, or null
 * when the insert, stream or compress fails.
 */
package com.wd.aicht.view

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

object ImageSaveUtil {

    @JvmStatic
    fun saveAlbum(context: Context, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int, recycle: Boolean): Uri? {
        // Only PNG gets a png name and type; every other format is written with a jpg extension
        // and image/jpeg type.
        val png = format == Bitmap.CompressFormat.PNG
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.${if (png) "png" else "jpg"}")
        values.put(MediaStore.Images.Media.MIME_TYPE, if (png) "image/png" else "image/jpeg")
        // RELATIVE_PATH exists from API 29; below that the path column is left unset.
        if (Build.VERSION.SDK_INT >= 29) values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        val resolver = context.contentResolver
        // Returns here, before compressing, so the bitmap is not recycled on this path even when
        // recycle is true.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        // saved is false when no stream opens or compress reports failure.
        val saved = resolver.openOutputStream(uri)?.use { bitmap.compress(format, quality, it) } == true
        if (recycle) bitmap.recycle()
        // Removes the empty row inserted above, so a failed save leaves no blank entry.
        if (!saved) resolver.delete(uri, null, null)
        return if (saved) uri else null
    }
}
