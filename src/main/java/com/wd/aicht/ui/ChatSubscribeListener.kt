/*
 * Handles the outcome of a purchase started from ChatSubscribeActivity, and clicks on that
 * screen's price tag list. On success it re-enables the submit button, refreshes user info with a
 * callback that finishes the activity, and sends analytics events and ad labels. On failure it
 * shows the error message, re-enables the button and logs a failure event. Both paths report the
 * selected price tag's type, falling back to 0 when none is selected.
 */
package com.wd.aicht.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ToastUtils
import com.garsafen.base.utils.logD
import com.polestar.core.adcore.core.SceneAdSdk
import com.polestar.core.base.services.function.FunctionInnerBuy
import com.polestar.core.base.services.function.common.CallBackErrorListener
import com.polestar.core.base.services.function.common.CallBackListener
import com.polestar.core.base.services.function.common.CommonResp
import com.wd.aicht.bean.PriceTagsBean
import com.wd.aicht.login.UserInfoManage

class ChatSubscribeListener(private val activity: ChatSubscribeActivity, index: Int) : CallBackListener,
    CallBackErrorListener, OnItemClickListener {

    override fun onSuccess(data: Any?) {
        // Assumes the success payload is always an OrderResult; any other type throws a
        // ClassCastException here.
        val orderResult = data as FunctionInnerBuy.OrderResult
        "success: $orderResult".logD()
        activity.mDataBinding.submitBut.setEnabled(true)
        // Refresh the user info after a successful payment
        UserInfoManage.getUserInfo(callback = { activity.finish() })
        // Only payType 1 counts as the WeChat event; every other value is logged as Alipay.
        if (activity.payType == 1) {
            TrackUtil.onEvent(activity, "qianyan_vip", "vip_pay_success_wechat")
        } else {
            TrackUtil.onEvent(activity, "qianyan_vip", "vip_pay_success_alipay")
        }
        SceneAdSdk.requestCommonLabel(
            "ORDER",
            null
        )
        SceneAdSdk.requestCommonLabel(
            "PAYMENT_SUCCESSFUL",
            null
        )
        activity.mViewModel.tracePayIntention(11292)
        TrackUtil.onEvent(
            activity,
            "qianyan_vip",
            "vip_pay_sort_success",
            activity.selectedPriceTag?.type ?: 0
        )
    }

    override fun onError(errorResp: CommonResp) {
        "支付失败 : ${errorResp.code}  ${errorResp.message}".logD()
        ToastUtils.showShort(errorResp.message)
        activity.mViewModel.tracePayIntention(11292)
        SceneAdSdk.requestCommonLabel("PULL_UP_PAYMENT", null)
        activity.mDataBinding.submitBut.isEnabled = true
        TrackUtil.onEvent(
            activity,
            "qianyan_vip",
            "vip_pay_sort_fail",
            activity.selectedPriceTag?.type ?: 0
        )
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as PriceTagsBean
        // Tapping the tag that is already selected does nothing, so selectPriceTag runs only when
        // the choice changes.
        if (!item.isSelected) {
            activity.selectPriceTag(position)
        }
    }
}
