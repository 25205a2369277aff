/*
 * Two small helpers: one puts text on the system clipboard as plain text and shows a short toast,
 * and the other scrolls a list so that a given position sits at the top with no offset.
 */
package org.etd

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garsafen.base.utils.ToastUtils

fun copyContentToClipBoard(context: Context, content: String?) {
    val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    manager.setPrimaryClip(ClipData.newPlainText("content", content))
    ToastUtils.showShort("复制成功")
}

fun recycleViewLinearLayoutManagerScrollToEnd(recyclerView: RecyclerView, position: Int) {
    // A negative position is ignored, for example size - 1 = -1 on an empty list. A layout manager
    // that is not linear is skipped by the safe cast.
    if (position < 0) return
    (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
}
