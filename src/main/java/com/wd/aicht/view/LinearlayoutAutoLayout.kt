/*
 * Shows a row of text tabs built from a list of titles, with linearlayoutOffset as the selected
 * index. refreshViews bolds the selected tab and reports its index through onOffsetChanged. Each
 * tab's click goes to ViewActionListener with this layout, and every tab carries its index in its
 * tag.
 */
package com.wd.aicht.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import unnamed.ViewActionListener

class LinearlayoutAutoLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var linearlayoutOffset = 0
    /**
     * Invoked on every refreshViews, including the one setItems triggers.
     */
    var onOffsetChanged: ((Int) -> Unit)? = null

    fun setItems(titles: List<String>) {
        removeAllViews()
        titles.forEachIndexed { i, title ->
            addView(TextView(context).apply {
                text = title
                tag = i
                setPadding(32, 16, 32, 16)
                setOnClickListener(ViewActionListener(this@LinearlayoutAutoLayout))
            })
        }
        // Each new item list resets the selection to the first tab; with an empty list no child is
        // selected, but the callback still receives 0.
        linearlayoutOffset = 0
        refreshViews()
    }

    fun refreshViews() {
        // The cast requires every child to be a TextView, which setItems guarantees.
        for (i in 0 until childCount) (getChildAt(i) as TextView).apply {
            isSelected = i == linearlayoutOffset
            typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        onOffsetChanged?.invoke(linearlayoutOffset)
    }
}
