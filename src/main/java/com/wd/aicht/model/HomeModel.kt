/*
 * Fetches the global config by device id, caches it in GlobalConfig, stores both agreement URLs,
 * starts a worker-thread runnable with it, and then calls done.
 */
package com.wd.aicht.model

import com.alibaba.fastjson.JSON
import com.garsafen.base.model.BaseModel
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ThreadUtils
import com.garsafen.base.utils.logD
import com.garsafen.network.WZHttp
import com.garsafen.network.callback.RequestResponseListener
import com.wd.aicht.bean.ChatConfigBean
import com.wd.aicht.config.GlobalConfig
import unnamed.MultiTaskRunnable

class HomeModel : BaseModel() {
    @JvmOverloads
    fun getGlobalConfig(done: () -> Unit = {}) {
        WZHttp.post("/start/globalConfig", mapOf("deviceId" to MMKVUtil.getInformation("key_mm_kv_devices_id", "")), object : RequestResponseListener() {
            override fun onSuccess(data: String?) {
                // A null parse result returns early: done is not called and the earlier config
                // stays.
                val bean = JSON.parseObject(data, ChatConfigBean::class.java) ?: return
                GlobalConfig.getInstance.configBean = bean
                MMKVUtil.setInformation("key_mm_kv_user_agreement", bean.userAgreementUrl)
                MMKVUtil.setInformation("key_mm_kv_privacy_agreement", bean.privacyUrl)
                ThreadUtils.getExecutor().execute(MultiTaskRunnable(bean))
                // Runs right after the runnable is scheduled, not after it finishes.
                done()
            }

            // Only logs; done is not called, and GlobalConfig keeps serving the cached or stored
            // config.
            override fun onFail(code: Int, msg: String?) {
                logD("getGlobalConfig fail $code $msg, stored config kept")
            }
        })
    }
}
