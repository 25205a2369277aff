/*
 * Extends the chat record popup by posting a MultiTaskRunnable, built with this popup, onto the
 * root view to run 3000 ms after construction.
 */
package org.peldetra

import com.wd.aicht.bean.ChatContentBean
import com.wd.aicht.view.ChatFunction
import unnamed.MultiTaskRunnable

class ChatFunctionOptionPopup(function: ChatFunction, bean: ChatContentBean) : ChatRecordOperatePopupWindow(function, bean) {
    init {
        root.postDelayed(MultiTaskRunnable(this), 3000L)
    }
}
