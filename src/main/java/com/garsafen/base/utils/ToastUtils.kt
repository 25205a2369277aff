/*
 * Shows a short toast using the application context from any thread. Off the main thread the call
 * re-posts itself to the main looper, and null or empty text shows nothing.
 */
package com.garsafen.base.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtils {
    private val main = Handler(Looper.getMainLooper())

    fun showShort(msg: String?) {
        if (msg.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) Toast.makeText(ContextHolder.getApplication(), msg, Toast.LENGTH_SHORT).show()
        else main.post { showShort(msg) }
    }
}
