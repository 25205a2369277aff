// Replacement for the popup library's input popup, written from the app's calls: an input box `t` in a frame.
package com.lxj.xpopup.impl

import android.content.Context
import android.widget.EditText
import android.widget.FrameLayout

open class InputConfirmPopupView(context: Context) : FrameLayout(context) {
    @JvmField val t = EditText(context).also { addView(it) }
}
