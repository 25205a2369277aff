/*
 * Base request model: every post adds the stored user id, and the helpers wrap responses parsed by
 * fastjson in LiveData.
 */
package com.wd.aicht.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.garsafen.base.model.BaseModel
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.network.WZHttp
import com.garsafen.network.callback.RequestResponseListener
import com.wd.aicht.bean.CreationResultBean

open class ChatSayModel : BaseModel() {

    /**
     * The userId entry is added last, so it replaces any userId in params. With no fail handler,
     * the listener's default failure handling runs.
     */
    fun post(path: String, params: Map<String, Any?>, fail: ((Int, String?) -> Unit)? = null, ok: (String?) -> Unit) {
        WZHttp.post(path, params + ("userId" to MMKVUtil.getInformation("key_mm_kv_user_id", "")),
            object : RequestResponseListener() {
                override fun onSuccess(data: String?) = ok(data)

                override fun onFail(code: Int, msg: String?) {
                    if (fail == null) super.onFail(code, msg) else fail(code, msg)
                }
            })
    }

    /**
     * Returns an empty LiveData at once; a value arrives only on success, so a failed request
     * leaves it unset.
     */
    fun <T> load(path: String, cls: Class<T>): LiveData<T> =
        MutableLiveData<T>().also { data -> post(path, emptyMap()) { data.value = JSON.parseObject(it, cls) } }

    /**
     * Unlike load, a failure also sets a value: a new result carrying the code and message, so
     * observers see both outcomes.
     */
    fun task(path: String, params: Map<String, Any?>): LiveData<CreationResultBean> =
        MutableLiveData<CreationResultBean>().also { data ->
            post(path, params, { code, msg -> data.value = CreationResultBean().also { it.statusCode = code; it.msg = msg } }) {
                data.value = JSON.parseObject(it, CreationResultBean::class.java)
            }
        }
}
