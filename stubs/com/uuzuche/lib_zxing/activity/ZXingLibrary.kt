// Replacement for the QR library's init, written from the app's call: it stores the screen density and size.
package com.uuzuche.lib_zxing.activity

import android.content.Context

object ZXingLibrary {
    @JvmField var density = 0f

    @JvmField var screenWidthPx = 0

    @JvmField var screenHeightPx = 0

    @JvmStatic fun initDisplayOpinion(context: Context) {
        val metrics = context.resources.displayMetrics
        density = metrics.density
        screenWidthPx = metrics.widthPixels
        screenHeightPx = metrics.heightPixels
    }
}
