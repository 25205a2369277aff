/*
 * A title bar built in code: a centred title and a back icon at the start, both 48 dp tall.
 * Tapping the icon finishes the hosting activity. Setters change the title text and colour, the
 * icon, and the background from either a colour resource or a colour string.
 */
package com.garsafen.base.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mo.cac.R

class BaseTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val titleView = TextView(context)
    private val backView = ImageView(context)

    init {
        // Converts 48 dp to pixels; at density 3 that is 144 px, used as the title height and as
        // the icon's square side.
        val size = (48 * resources.displayMetrics.density).toInt()
        titleView.textSize = 17f
        titleView.gravity = Gravity.CENTER
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.CENTER))
        backView.scaleType = ImageView.ScaleType.CENTER
        backView.setImageResource(R.drawable.icon_back_left2)
        backView.setOnClickListener {
            var c = getContext()
            // Unwraps ContextWrapper layers until an Activity appears; if none is found, the tap
            // does nothing.
            while (c !is Activity && c is ContextWrapper) c = c.baseContext
            (c as? Activity)?.finish()
        }
        addView(backView, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setTitleBarBackgroundColor(colorRes: Int) = setBackgroundColor(ContextCompat.getColor(context, colorRes))

    /**
     * Color.parseColor takes forms such as #RRGGBB or #AARRGGBB and throws
     * IllegalArgumentException for unknown text.
     */
    fun setTitleBarBackgroundColor(color: String) = setBackgroundColor(Color.parseColor(color))

    fun setTitleTextColor(colorRes: Int) = titleView.setTextColor(ContextCompat.getColor(context, colorRes))

    fun setBackImageView(drawableRes: Int) = backView.setImageResource(drawableRes)
}
