/*
 * Loads writing templates, creates a writing task and polls its result. onResultData posts a
 * request on a main-thread handler, and repeats every 2 seconds while the task is unfinished. When
 * it finishes, it calls onDone and opens CreatorDetailResultActivity with the text. There is no
 * retry limit; polling stops on a finished result, on failure, or when scheduled polls are
 * removed.
 */
package com.wd.aicht.viewmodel

import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.garsafen.base.model.BaseModel
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.viewmodel.BaseViewModel
import com.wd.aicht.bean.CreationResultBean
import com.wd.aicht.bean.CreationsBean
import com.wd.aicht.model.ChatSayModel
import com.wd.aicht.ui.CreatorDetailActivity
import com.wd.aicht.ui.CreatorDetailResultActivity

class CreatorDetailViewModel : BaseViewModel<BaseModel>() {
    private val model = ChatSayModel()
    private val handler = Handler(Looper.getMainLooper())

    fun template() = model.load("/creation/writing/template", CreationsBean::class.java)

    fun create(id: Int, content: String) = model.task("/creation/writing/create", mapOf("id" to id, "content" to content))

    /**
     * onDone runs once, on finish or on failure; a failure also shows the server message as a
     * toast.
     */
    fun onResultData(size: String, activity: CreatorDetailActivity, taskId: String?, delayMs: Long, onDone: () -> Unit) {
        handler.postDelayed({
            model.post("/creation/task", mapOf("taskId" to taskId, "size" to size), { _, msg -> onDone(); ToastUtils.showShort(msg) }) {
                val result = JSON.parseObject(it, CreationResultBean::class.java)
                if (result.finished) {
                    onDone()
                    // The title comes from activity.creation, which may be null.
                    CreatorDetailResultActivity.start(activity, activity.creation?.title, result.text)
                } else {
                    onResultData(size, activity, taskId, 2000L, onDone)
                }
            }
        }, delayMs)
    }

    /**
     * Removes scheduled polls that have not run yet.
     */
    override fun onCleared() = handler.removeCallbacksAndMessages(null)
}
