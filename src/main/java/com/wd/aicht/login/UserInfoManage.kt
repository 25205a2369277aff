/*
 * Posts the phone with the stored user and device ids to fetch the user record. On success it runs
 * a runnable with the bean on a worker thread, then invokes the callback on the main thread.
 */
package com.wd.aicht.login

import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ThreadUtils
import com.garsafen.network.WZHttp
import com.garsafen.network.callback.RequestResponseListener
import com.wd.aicht.bean.UserBean
import unnamed.MultiTaskRunnable

object UserInfoManage {
    fun getUserInfo(phone: String = "", callback: (() -> Unit)? = null) {
        val params = mapOf(
            "phone" to phone,
            "userId" to MMKVUtil.getInformation("key_mm_kv_user_id", ""),
            "deviceId" to MMKVUtil.getInformation("key_mm_kv_devices_id", "")
        )
        WZHttp.post("/start/userInfo", params, object : RequestResponseListener() {
            override fun onSuccess(data: String?) {
                // A null parse result ends here, and the callback is never invoked.
                val bean = JSON.parseObject(data, UserBean::class.java) ?: return
                ThreadUtils.getExecutor().execute {
                    MultiTaskRunnable(bean).run()
                    // Posted only after the runnable returns, so the callback runs on the UI
                    // thread after that work.
                    Handler(Looper.getMainLooper()).post { callback?.invoke() }
                }
            }
        })
    }
}
