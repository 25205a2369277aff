package com.wd.aicht.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

// Tapping the picture closes it; it is disabled while a save runs
class SaveImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    fun enable() {
        isEnabled = true
    }

    fun disenable() {
        isEnabled = false
    }
}
