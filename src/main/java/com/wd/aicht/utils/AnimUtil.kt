/*
 * Builds a one-second "tada" animator that scales a view and wobbles it, leaving the caller to
 * start it.
 */
package com.wd.aicht.utils

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

object AnimUtil {

    @JvmStatic
    fun tada(view: View, shakeFactor: Float): ObjectAnimator {
        // Keyframes shrink to 0.9, grow to 1.1 and hold, then return to 1; X and Y share them, so
        // the view keeps its proportions.
        val scale = floatArrayOf(1f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1f)
        // Angles alternate ±3 degrees times shakeFactor, so a factor of 2 swings ±6 degrees and a
        // factor of 0 only scales.
        val angle = floatArrayOf(0f, -3f, -3f, 3f, -3f, 3f, -3f, 3f, -3f, 3f, 0f).map { it * shakeFactor }.toFloatArray()
        return ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", *scale),
            PropertyValuesHolder.ofFloat("scaleY", *scale), PropertyValuesHolder.ofFloat("rotation", *angle)).setDuration(1000L)
    }
}
