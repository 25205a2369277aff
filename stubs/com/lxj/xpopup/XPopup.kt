// Replacement for the popup library's builder and image viewer, written from the app's calls: shows the picture in a dialog.
package com.lxj.xpopup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import com.lxj.xpopup.interfaces.XPopupImageLoader

object XPopup {
    @JvmStatic fun getPrimaryColor() = Color.parseColor("#121212")

    class Builder(private val context: Context) {
        fun asImageViewer(srcView: ImageView?, url: Any?, loader: XPopupImageLoader) =
            ImageViewerPopupView(context, srcView, url, loader)
    }
}

class ImageViewerPopupView(context: Context, private val srcView: ImageView?, private val url: Any?, private val loader: XPopupImageLoader) :
    Dialog(context) {
    private var showSaveButton = true

    /**
     * The flag is stored but never read, so this stub never shows a save button, unlike XPopup,
     * whose image viewer shows one when the flag is true.
     */
    fun isShowSaveButton(show: Boolean) = apply { showSaveButton = show }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageView = ImageView(context).apply {
            setImageDrawable(srcView?.drawable)
            setOnClickListener { dismiss() }
        }
        setContentView(imageView)
        window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (url != null) loader.loadImage(0, url, imageView)
    }
}
