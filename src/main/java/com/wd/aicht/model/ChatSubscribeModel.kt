/*
 * Fetches subscription data, starts a worker-thread runnable with it, and calls onLoaded without
 * waiting for that runnable.
 */
package com.wd.aicht.model

import com.alibaba.fastjson.JSON
import com.garsafen.base.utils.ThreadUtils
import com.wd.aicht.bean.SubscribeBean
import unnamed.MultiTaskRunnable

class ChatSubscribeModel : ChatSayModel() {

    fun preLoadSubscribeData(onLoaded: (SubscribeBean) -> Unit = {}) = post("/creation/subscribe", emptyMap()) {
        val bean = JSON.parseObject(it, SubscribeBean::class.java)
        ThreadUtils.getExecutor().execute(MultiTaskRunnable(bean))
        onLoaded(bean)
    }
}
