/*
 * Shows a short toast centred on screen using the application context, so it can be called without
 * an activity.
 */
package com.wd.aicht.utils

import android.view.Gravity
import android.widget.Toast
import com.garsafen.base.utils.ContextHolder

object CustomToastUtils {
    fun showShort(msg: String) {
        Toast.makeText(ContextHolder.getApplication(), msg, Toast.LENGTH_SHORT).apply { setGravity(Gravity.CENTER, 0, 0) }.show()
    }
}
