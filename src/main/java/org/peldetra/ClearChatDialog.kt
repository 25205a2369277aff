/*
 * Confirmation dialog for clearing a chat. show stores the callback on a new instance and displays
 * it under the tag clear_chat. initView gives the confirm button a ClickDispatcher built from the
 * binding and this dialog, and the close button a DialogActionListener.
 */
package org.peldetra

import androidx.fragment.app.FragmentActivity
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.mo.cac.R
import com.mo.cac.databinding.DialogClearChatLayoutBinding
import unnamed.ClickDispatcher

class ClearChatDialog : AbstractFragmentDialog<DialogClearChatLayoutBinding>() {
    override val layoutId = R.layout.dialog_clear_chat_layout
    var mCallBack: () -> Unit = {}

    override fun initView() {
        // Without a binding, no listeners are attached and neither button responds.
        val b = mDataBinding ?: return
        b.tvConfirm.setOnClickListener(ClickDispatcher(b, this))
        b.tvClose.setOnClickListener(DialogActionListener(this))
    }

    companion object {
        fun show(activity: FragmentActivity, callBack: () -> Unit) {
            ClearChatDialog().also { it.mCallBack = callBack }.show(activity.supportFragmentManager, "clear_chat")
        }
    }
}
