/*
 * Sells painting points. Price options from ChatSubscribeViewModel.integralOptions fill a price
 * list, and the tapped or pre-flagged option is kept in selected. The buy button goes through
 * ClickDispatcher to onOptionClick, which pays with SceneAdSdk, refreshes the user info on success
 * and closes the screen after the success dialog.
 */
package com.wd.aicht.ui.integral

import android.content.Context
import android.content.Intent
import android.view.View
import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.ToastUtils
import com.mo.cac.R
import com.mo.cac.databinding.ActivityChatSubscribeBinding
import com.polestar.core.adcore.core.SceneAdSdk
import com.polestar.core.base.services.function.common.CallBackErrorListener
import com.polestar.core.base.services.function.common.CallBackListener
import com.polestar.core.base.services.function.common.CommonResp
import com.wd.aicht.adapter.PriceTagAdapter
import com.wd.aicht.bean.PriceTagsBean
import com.wd.aicht.config.GlobalConfig
import com.wd.aicht.login.UserInfoManage
import com.wd.aicht.viewmodel.ChatSubscribeViewModel
import org.peldetra.AiPaintIntegralPaySuccessDialog
import unnamed.ClickDispatcher

// Shares the subscribe page's layout: the countdown line shows the balance, the pay-type rows are hidden
class AiPaintIntegralCenterActivity : BaseActivity<ActivityChatSubscribeBinding, ChatSubscribeViewModel>() {
    private val adapter = PriceTagAdapter()
    /**
     * The option that will be paid for; it stays null until the user taps an option or the server
     * flags one as selected.
     */
    private var selected: PriceTagsBean? = null

    override fun getLayoutId() = R.layout.activity_chat_subscribe

    override fun initView() {
        mDataBinding.tvTitle.text = "积分中心"
        mDataBinding.tvCountdown.text = "当前积分：${GlobalConfig.getInstance.aiPaintAccountIntegral()}"
        mDataBinding.tvPayWechat.visibility = View.GONE
        mDataBinding.tvPayAlipay.visibility = View.GONE
        mDataBinding.submitBut.text = "立即购买"
        mDataBinding.submitBut.setOnClickListener(ClickDispatcher(this, "pay"))
        mDataBinding.rvPrice.adapter = adapter
        // adapter.select marks the row and returns its tag, which becomes the option to pay for.
        adapter.setOnItemClickListener { _, _, position -> selected = adapter.select(position) }
        mViewModel.integralOptions().observe(this) {
            adapter.setList(it.priceTags)
            // Preselects the first option the server flagged isSelected; if none is flagged,
            // selected becomes null and paying asks the user to choose.
            selected = adapter.data.firstOrNull { tag -> tag.isSelected }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, AiPaintIntegralCenterActivity::class.java))

        @JvmStatic
        fun onOptionClick(activity: AiPaintIntegralCenterActivity, option: String, view: View) {
            // Only the "pay" key is handled; any other option string does nothing.
            if (option != "pay") return
            // With nothing chosen, shows a toast and stops without calling the SDK.
            val tag = activity.selected ?: return ToastUtils.showShort("请选择积分套餐")
            // The button is disabled until one of the two callbacks re-enables it, which blocks a
            // second payment while one is running.
            view.isEnabled = false
            SceneAdSdk.pay(activity, tag.type, object : CallBackListener {
                override fun onSuccess(data: Any?) {
                    view.isEnabled = true
                    // Reloads the user info so the new balance is fetched; this screen's balance
                    // text is not rewritten, because the screen closes after the dialog.
                    UserInfoManage.getUserInfo()
                    AiPaintIntegralPaySuccessDialog.show(activity, "${tag.title}已到账") { activity.finish() }
                }
            }, object : CallBackErrorListener {
                override fun onError(errorResp: CommonResp) {
                    view.isEnabled = true
                    ToastUtils.showShort(errorResp.message)
                }
            })
        }
    }
}
