/*
 * Runs the membership purchase screen: it shows price tags, a payment-method toggle and a
 * limited-offer countdown, and starts payment for the chosen tag. The subscription data is shown
 * twice: first from the MMKV cache, then again whenever the view model's live data emits. Each
 * call to show refills the adapter, picks a price tag and restarts the countdown. The companion's
 * onOptionClick takes the same option strings ("pay", "wechat", "alipay") that initView gives to
 * the click dispatchers. It keeps payType and the button alphas in step, and sends the selected
 * tag to SceneAdSdk.pay.
 */
package com.wd.aicht.ui

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import com.garsafen.base.BaseActivity
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.ToastUtils
import com.mo.cac.R
import com.mo.cac.databinding.ActivityChatSubscribeBinding
import com.polestar.core.adcore.core.SceneAdSdk
import com.wd.aicht.adapter.PriceTagAdapter
import com.wd.aicht.bean.PriceTagsBean
import com.wd.aicht.bean.SubscribeBean
import com.wd.aicht.cache.CacheKeyKt
import com.wd.aicht.manager.SubscribeCountdownManager
import com.wd.aicht.viewmodel.ChatSubscribeViewModel
import unnamed.ClickDispatcher

class ChatSubscribeActivity : BaseActivity<ActivityChatSubscribeBinding, ChatSubscribeViewModel>() {
    /**
     * Payment method: 1 for "wechat", 2 for any other non-"pay" option. onOptionClick sets it, and
     * the button alphas follow it.
     */
    var payType = 1
    /**
     * Set only through selectPriceTag. It stays null until a list with at least one tag has been
     * shown, and payment is refused while it is null.
     */
    var selectedPriceTag: PriceTagsBean? = null
    private val adapter = PriceTagAdapter()
    private val listener by lazy { ChatSubscribeListener(this, 0) }
    private var timer: CountDownTimer? = null

    override fun getLayoutId() = R.layout.activity_chat_subscribe

    override fun initView() {
        TrackUtil.onEvent(this, "qianyan_vip", "vip_page_show", intent.getIntExtra("from_type", 0))
        mDataBinding.rvPrice.adapter = adapter
        adapter.setOnItemClickListener(listener)
        mDataBinding.submitBut.setOnClickListener(ClickDispatcher(this, "pay"))
        mDataBinding.tvPayWechat.setOnClickListener(ClickDispatcher(this, "wechat"))
        mDataBinding.tvPayAlipay.setOnClickListener(ClickDispatcher(this, "alipay"))
        (MMKVUtil.getInformation(CacheKeyKt.CACHE_KEY_SUBSCRIBE_DATA, null as Any?) as SubscribeBean?)?.let { show(it) }
        // The cached bean (if any) has already been shown synchronously on the line above, so
        // fresh data replaces it as soon as it arrives.
        mViewModel.subscribeData().observe(this) { show(it) }
    }

    private fun show(bean: SubscribeBean) {
        adapter.setList(bean.priceTags)
        // indexOfFirst gives -1 when no tag is flagged, and coerceAtLeast turns that into 0. So
        // tags [a, b*, c] select index 1, while [a, b, c] select index 0.
        if (adapter.data.isNotEmpty()) selectPriceTag(adapter.data.indexOfFirst { it.isSelected }.coerceAtLeast(0))
        val manager = SubscribeCountdownManager.INSTANCE
        // The remaining offer time in seconds is the countdown's maximum minus the seconds already
        // counted by the shared manager.
        val left = manager.getCountdownTimeMaxTime(bean.countdown) - manager.getCurrentCountdownTimeSecond()
        // show can run twice (cache, then network). Cancelling first keeps two timers from writing
        // the label at once.
        timer?.cancel()
        timer = object : CountDownTimer(left * 1000L, 1000L) {
            override fun onTick(millis: Long) {
                // Minutes are not wrapped at 60. For example, 125000 ms gives 2 and 5, so the
                // label reads "限时优惠 02:05", and 3700000 ms reads "61:40".
                mDataBinding.tvCountdown.text = "限时优惠 %02d:%02d".format(millis / 60000, millis / 1000 % 60)
            }

            override fun onFinish() = onTick(0)
        }.start()
    }

    fun selectPriceTag(position: Int) {
        selectedPriceTag = adapter.select(position)
    }

    override fun onDestroy() {
        // Stops the pending ticks so none touch the binding after the activity is gone.
        timer?.cancel()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context, fromType: Int) =
            context.startActivity(Intent(context, ChatSubscribeActivity::class.java).putExtra("from_type", fromType))

        @JvmStatic
        fun onOptionClick(activity: ChatSubscribeActivity, option: String, view: View) {
            // Any option other than "pay" only switches the payment method. The active method
            // stays fully opaque and the other is dimmed to 0.5.
            if (option != "pay") {
                activity.payType = if (option == "wechat") 1 else 2
                activity.mDataBinding.tvPayWechat.alpha = if (activity.payType == 1) 1f else 0.5f
                activity.mDataBinding.tvPayAlipay.alpha = if (activity.payType == 2) 1f else 0.5f
                return
            }
            // With no tag selected, the user gets a toast and nothing is charged.
            val tag = activity.selectedPriceTag ?: return ToastUtils.showShort("请选择会员套餐")
            // The tapped view is disabled before payment starts, so a second tap cannot start a
            // second payment.
            view.isEnabled = false
            activity.mViewModel.tracePayIntention(tag.type)
            SceneAdSdk.pay(activity, tag.type, activity.listener, activity.listener)
        }
    }
}
