/*
 * Sends the chat screen's requests: example questions, answers, image uploads and the conversation
 * session id. Every call goes through post(), which wraps WZHttp with an optional failure handler.
 * Results come back either through LiveData (examples and upload) or through a callback (answer).
 */
package com.wd.aicht.viewmodel

import android.util.Base64
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.model.BaseModel
import com.garsafen.base.utils.ContextHolder
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.checkAntiShake
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.network.WZHttp
import com.garsafen.network.callback.RequestResponseListener
import com.wd.aicht.bean.ChatExamplesBean
import com.wd.aicht.bean.UploadFileResultBean
import java.util.UUID

class ChatViewModel : BaseViewModel<BaseModel>() {
    val examples = MutableLiveData<List<ChatExamplesBean.ItemBean>>()
    val fileUploadLiveData = MutableLiveData<UploadFileResultBean>()
    /**
     * Random at creation; resetSessionId replaces it with the given id, a dash and a new UUID.
     */
    var sessionId = UUID.randomUUID().toString()

    fun exampleQuestionDot(question: String?) = TrackUtil.onEvent(ContextHolder.getApplication(), "qianyan_aichat", "aichat_example", question)

    fun post(path: String, params: Map<String, Any?>, fail: ((String?) -> Unit)? = null, done: (String?) -> Unit) =
        WZHttp.post(path, params, object : RequestResponseListener() {
            override fun onSuccess(data: String?) = done(data)

            // A given fail handler receives only the message; without one, the listener's default
            // failure handling runs.
            override fun onFail(code: Int, msg: String?) = fail?.invoke(msg) ?: super.onFail(code, msg)
        })

    fun loadExamples() = post("/chat/examples", emptyMap()) { examples.value = JSON.parseArray(it, ChatExamplesBean.ItemBean::class.java) }

    fun requestAnswer(question: String?, session: String?, type: Int, roleId: Int, done: (String?) -> Unit) =
        post("/chat/answer", mapOf("question" to question, "session" to session, "type" to type, "roleId" to roleId), done) {
            done(JSON.parseObject(it).getString("answer"))
        }

    /**
     * NO_WRAP keeps the Base64 text on one line with no line breaks.
     */
    fun uploadImage(bytes: ByteArray) = post("/chat/upload", mapOf("data" to Base64.encodeToString(bytes, Base64.NO_WRAP))) {
        fileUploadLiveData.value = JSON.parseObject(it, UploadFileResultBean::class.java)
    }

    fun resetSessionId(view: View, id: Int) {
        // Does nothing when checkAntiShake returns true for this view id; otherwise it starts a
        // new session.
        if (checkAntiShake(view.id)) return
        sessionId = "$id-${UUID.randomUUID()}"
        ToastUtils.showShort("已开启新对话")
    }
}
