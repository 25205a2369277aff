/*
 * A focusable popup that wraps its content, inflated from popup_chat_option in the chat list's
 * context, offering copy, collect and delete for one chat record. The three option views share one
 * DialogActionListener built with this popup. onItemClick picks the action by view id and
 * dismisses the popup after every action.
 */
package org.peldetra

import android.view.View
import android.widget.PopupWindow
import com.mo.cac.R
import com.wd.aicht.bean.ChatContentBean
import com.wd.aicht.view.ChatFunction
import org.etd.copyContentToClipBoard
import unnamed.MultiTaskRunnable

open class ChatRecordOperatePopupWindow(
    val function: ChatFunction,
    val bean: ChatContentBean,
    protected val root: View = View.inflate(function.mRecyclerView.context, R.layout.popup_chat_option, null),
) : PopupWindow(root, -2, -2, true) {

    init {
        for (id in intArrayOf(R.id.tv_copy, R.id.tv_collect, R.id.tv_delete)) root.findViewById<View>(id)!!.setOnClickListener(DialogActionListener(this))
        if (function.mIsNovelCollect == 1003) root.findViewById<View>(R.id.tv_delete)!!.visibility = View.GONE
    }

    fun onItemClick(view: View?) {
        when (view?.id) {
            R.id.tv_delete -> {
                // Delete does not remove the record here. It opens the delete layout and adds this
                // record to the selection.
                function.showDelLayout(true)
                function.selected.add(bean)
            }
            R.id.tv_collect -> MultiTaskRunnable(bean).run()
            else -> copyContentToClipBoard(root.context, bean.answer ?: bean.imagePath)
        }
        dismiss()
    }
}
