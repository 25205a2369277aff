/*
 * Supplies subscription data and painting-point options to the purchase screens, and records the
 * pay-intention analytics event.
 */
package com.wd.aicht.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.model.BaseModel
import com.garsafen.base.utils.ContextHolder
import com.garsafen.base.viewmodel.BaseViewModel
import com.wd.aicht.bean.SubscribeBean
import com.wd.aicht.model.ChatSubscribeModel

class ChatSubscribeViewModel : BaseViewModel<BaseModel>() {
    private val model = ChatSubscribeModel()

    /**
     * Each call creates a new LiveData whose value is set when the model's preload callback runs,
     * so observers must use the returned instance.
     */
    fun subscribeData(): LiveData<SubscribeBean> =
        MutableLiveData<SubscribeBean>().also { data -> model.preLoadSubscribeData { data.value = it } }

    /**
     * AiPaintIntegralCenterActivity observes this and reads priceTags from the result.
     */
    fun integralOptions() = model.load("/creation/integral/options", SubscribeBean::class.java)

    /**
     * Sends the event with the given code as its value.
     */
    fun tracePayIntention(code: Int) =
        TrackUtil.onEvent(ContextHolder.getApplication(), "qianyan_vip", "vip_pay_intention", code)
}
