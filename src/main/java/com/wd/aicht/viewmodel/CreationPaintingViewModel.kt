/*
 * Creates painting tasks, polls their results, and loads or deletes the paint history. query
 * schedules each poll on a main-thread handler and re-posts itself every 3 seconds until the
 * result is finished or queriesLeft runs out. onCleared sets startFlag and drops any pending
 * polls.
 */
package com.wd.aicht.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.garsafen.base.model.BaseModel
import com.garsafen.base.viewmodel.BaseViewModel
import com.wd.aicht.bean.CreationResultBean
import com.wd.aicht.bean.CreationsBean
import com.wd.aicht.bean.HistoryBean
import com.wd.aicht.model.ChatSayModel

// Painting tasks (startFlag true stops polling) and paint history
class CreationPaintingViewModel : BaseViewModel<BaseModel>() {
    private val model = ChatSayModel()
    private val handler = Handler(Looper.getMainLooper())
    private var startFlag = false
    /**
     * Post-decremented in query: with 2, unfinished results poll again at 2 and 1, and the third
     * unfinished result (checked at 0) is delivered, so 3 queries are made in all.
     */
    private var queriesLeft = 0

    fun setStartFlag(flag: Boolean) {
        startFlag = flag
    }

    fun setQueriesLeft(count: Int) {
        queriesLeft = count
    }

    fun config() = model.load("/creation/painting/config", CreationsBean::class.java)

    /**
     * Each call returns a new LiveData, filled when the history response arrives.
     */
    fun history(): LiveData<MutableList<HistoryBean>> = MutableLiveData<MutableList<HistoryBean>>().also { data ->
        model.post("/creation/paint/history", emptyMap()) { data.value = JSON.parseArray(it, HistoryBean::class.java) }
    }

    /**
     * Sends every URL of every bean in one request; true or false is posted to the returned
     * LiveData.
     */
    fun delete(beans: List<HistoryBean>): LiveData<Boolean> = MutableLiveData<Boolean>().also { data ->
        model.post("/creation/paint/delete", mapOf("urls" to beans.flatMap { it.paintUrlsList.orEmpty() }),
            { _, _ -> data.value = false }) {
            // Blanks the URLs in place rather than removing them, so the list sizes stay
            // unchanged.
            beans.forEach { it.paintUrlsList?.fill("") }
            data.value = true
        }
    }

    /**
     * height and width may be null and are sent as given.
     */
    fun onCreationPaintingData(creationId: Int, keyword: String, imageCount: String, height: Int?, width: Int?) =
        model.task("/creation/painting/create", mapOf("creationId" to creationId, "keyword" to keyword,
            "imageCount" to imageCount, "height" to height, "width" to width))

    /**
     * Only the first poll uses delayMs; follow-ups wait 3000 ms. A failure delivers a result
     * holding the code and message. If startFlag is true when the delay ends, nothing is sent and
     * onResult is never called.
     */
    fun query(taskId: String?, delayMs: Long, onResult: (CreationResultBean) -> Unit) {
        handler.postDelayed({
            if (!startFlag) model.post("/creation/painting/query", mapOf("taskId" to taskId),
                { code, msg -> onResult(CreationResultBean().also { it.statusCode = code; it.msg = msg }) }) {
                val result = JSON.parseObject(it, CreationResultBean::class.java)
                if (result.finished || queriesLeft-- <= 0) onResult(result) else query(taskId, 3000L, onResult)
            }
        }, delayMs)
    }

    override fun onCleared() {
        // A response already in flight can still call query, but the poll it posts sees startFlag
        // and sends nothing.
        startFlag = true
        handler.removeCallbacksAndMessages(null)
    }
}
