// Replacement for the popup library's Glide loader and drawable utils, written from the app's calls.
package com.lxj.xpopup.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lxj.xpopup.interfaces.XPopupImageLoader

class SmartGlideImageLoader : XPopupImageLoader {
    override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
        Glide.with(imageView).load(uri).into(imageView)
    }
}

object XPopupUtils {
    @JvmStatic fun createBitmapDrawable(context: Context, width: Int, color: Int): BitmapDrawable {
        val bitmap = Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawRect(0f, 16f, width.toFloat(), 20f, Paint().apply { this.color = color })
        return BitmapDrawable(context.resources, bitmap)
    }

    @JvmStatic fun createSelector(normal: Drawable, focused: Drawable) = StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_focused), focused)
        addState(intArrayOf(), normal)
    }
}
