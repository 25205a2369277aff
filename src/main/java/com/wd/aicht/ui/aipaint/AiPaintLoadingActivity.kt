/*
 * Waits for an AI painting request and sends the user on to the right result screen. A 180-second
 * CountDownTimer shows the elapsed time and gives up with a toast when time runs out. The view
 * model's createImage result cancels the timer. A non-null work opens the single-image or
 * four-cell screen, chosen by the action prefix, and refreshes the global config before signalling
 * completion. The screen finishes in every outcome.
 */
package com.wd.aicht.ui.aipaint

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.ToastUtils
import com.mo.cac.R
import com.mo.cac.databinding.ActivityAiPaintLoadingBinding
import com.wd.aicht.bean.AiPaintParamsBean
import com.wd.aicht.manager.aiPaintCompleteMsgMonitor
import com.wd.aicht.model.HomeModel
import unnamed.ViewActionListener

class AiPaintLoadingActivity : BaseActivity<ActivityAiPaintLoadingBinding, AiPaintViewModel>() {
    companion object {
        fun start(context: Context, bean: AiPaintParamsBean, action: String) {
            context.startActivity(Intent(context, AiPaintLoadingActivity::class.java).putExtra("bean", bean).putExtra("action", action))
        }
    }

    /**
     * Counts down 180 s in 1 s ticks. It is created with the activity but only started in
     * initView.
     */
    val timer = object : CountDownTimer(180_000, 1000) {
        override fun onTick(left: Long) {
            // Elapsed seconds are derived from the time left. For example, left = 170000 gives
            // (180000 - 170000) / 1000 = 10, so "已等待10秒".
            mDataBinding.tvTime.text = "已等待${(180_000 - left) / 1000}秒"
        }

        override fun onFinish() {
            ToastUtils.showShort("绘制超时，请稍后在我的作品中查看")
            finish()
        }
    }

    override fun getLayoutId() = R.layout.activity_ai_paint_loading

    override fun initView() {
        mDataBinding.ivClose.setOnClickListener(ViewActionListener(this))
        timer.start()
        val bean = intent.getSerializableExtra("bean") as AiPaintParamsBean
        // Throws if the "action" extra is missing.
        val action = intent.getStringExtra("action")!!
        mViewModel.createImage(bean, action).observe(this) { work ->
            timer.cancel()
            if (work != null) {
                // Keeps prompt and style from the request and takes size, URLs and id from the
                // returned work.
                val result = AiPaintParamsBean(bean.prompt, bean.styleId, work.width, work.height, work.thumbnailUrl, work.imgUrl, work.imgId)
                // Only actions starting with "upsample" go to the single-image screen. "redraw"
                // and every other action go to the four-cell screen.
                if (action.startsWith("upsample")) AiPaintSingleImageActivity.start(this, result) else AiPaintFourInOneActivity.start(this, result, 102)
                // aiPaintCompleteMsgMonitor is set with the image URL only inside the global
                // config callback.
                HomeModel().getGlobalConfig { aiPaintCompleteMsgMonitor.value = work.imgUrl }
            }
            // Runs for both null and non-null work, so a failed request just closes the screen.
            finish()
        }
    }
}
