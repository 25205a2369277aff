/*
 * Wraps the painting endpoints of WZHttp in LiveData. Every request goes through post, which sends
 * the call and returns the LiveData that its callback fills. One-shot calls get a fresh LiveData
 * each time. The tab list, upload result, example list and completed count reuse shared fields
 * that screens observe once and refill by calling the load methods again.
 */
package com.wd.aicht.ui.aipaint

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.garsafen.base.model.BaseModel
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.network.WZHttp
import com.garsafen.network.callback.RequestResponseListener
import com.wd.aicht.bean.AiPaintParamsBean
import com.wd.aicht.bean.AiPaintWordCreateImageBean
import com.wd.aicht.bean.AiPaintWorksBean
import com.wd.aicht.bean.UploadFileResultBean

class AiPaintViewModel : BaseViewModel<BaseModel>() {
    /**
     * First access fires the tabs request and hands it the LiveData created here, which is why the
     * default in loadWorksSquareTabs can cast this back to MutableLiveData.
     */
    val aiPaintWorksSquareTabList: LiveData<List<String>> by lazy { loadWorksSquareTabs(MutableLiveData()) }
    val uploadResult = MutableLiveData<UploadFileResultBean>()
    val changeList = MutableLiveData<List<String>>()
    val completedCount = MutableLiveData<Int>()

    /**
     * With nullOnFail set, a failed call writes null so one-shot observers learn of the failure;
     * shared fields pass false and keep their last value. The cast lets null be written even when
     * T is non-null. Assigning value is a LiveData setValue, which must happen on the main thread.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> post(path: String, params: Map<String, Any?>, data: MutableLiveData<T> = MutableLiveData(), nullOnFail: Boolean = true,
                         parse: (String?) -> T): MutableLiveData<T> {
        WZHttp.post(path, params, object : RequestResponseListener() {
            override fun onSuccess(result: String?) {
                data.value = parse(result)
            }

            override fun onFail(code: Int, msg: String?) {
                super.onFail(code, msg)
                if (nullOnFail) (data as MutableLiveData<Any?>).value = null
            }
        })
        return data
    }

    private fun works(path: String, params: Map<String, Any?>) = post<List<AiPaintWorksBean>?>(path, params) { JSON.parseArray(it, AiPaintWorksBean::class.java) }

    fun squareWorks(tab: String) = works("/paint/square/works", mapOf("tab" to tab))

    fun myWorks(paintType: String, page: Int, size: Int) = works("/paint/my/works", mapOf("paintType" to paintType, "page" to page, "size" to size))

    fun drawSameImage(imageUrl: String?, prompt: String?): LiveData<String?> =
        post("/paint/draw/same", mapOf("imageUrl" to imageUrl, "prompt" to prompt)) { JSON.parseObject(it, String::class.java) }

    fun wordsConfig() = post<AiPaintWordCreateImageBean?>("/paint/words/config", mapOf()) { JSON.parseObject(it, AiPaintWordCreateImageBean::class.java) }

    fun loadWorksSquareTabs(data: MutableLiveData<List<String>> = aiPaintWorksSquareTabList as MutableLiveData) =
        post("/paint/square/tabs", mapOf(), data, false) { JSON.parseArray(it, String::class.java) }

    fun loadCompletedCount() = post("/paint/completed/count", mapOf(), completedCount, false) { it!!.toInt() }

    fun loadChangeList(page: Int) = post("/paint/words/examples", mapOf("page" to page), changeList, false) { JSON.parseArray(it, String::class.java) }

    /**
     * The file bytes travel Base64-encoded, without line breaks, inside the form parameter.
     */
    fun upload(bytes: ByteArray) = post("/paint/upload", mapOf("file" to Base64.encodeToString(bytes, Base64.NO_WRAP)), uploadResult, false) {
        JSON.parseObject(it, UploadFileResultBean::class.java)
    }

    fun createImage(b: AiPaintParamsBean, action: String) = post<AiPaintWorksBean?>("/paint/create", mapOf("prompt" to b.prompt, "styleId" to b.styleId,
        "width" to b.width, "height" to b.height, "imageUrl" to b.imgUrl, "imgId" to b.imgId, "action" to action)) { JSON.parseObject(it, AiPaintWorksBean::class.java) }
}
