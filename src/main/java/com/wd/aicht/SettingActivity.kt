/*
 * Shows the settings screen. It reads the saved voice actor into its label, shows or hides the
 * feedback and VIP rows based on the global config, and passes each row's click to
 * SettingClickListener with an action code. VoiceActorCallback is how a new voice choice reaches
 * this screen: it updates the label and saves the type under the same key that initView reads.
 * resumeState goes back to 0 on every resume.
 */
package com.wd.aicht

import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.isNullOrEmpty
import com.mo.cac.R
import com.mo.cac.databinding.ActivitySettingBinding
import com.wd.aicht.config.GlobalConfig
import com.wd.aicht.viewmodel.SettingViewModel

class SettingActivity : BaseActivity<ActivitySettingBinding, SettingViewModel>() {

    var resumeState = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
        mDataBinding.titleBar.setTitle("设置")
        mDataBinding.titleBar.setTitleBarBackgroundColor(R.color.setting_status_bar)
        mDataBinding.titleBar.setTitleTextColor(R.color.theme_font_hint_color)
        mDataBinding.titleBar.setBackImageView(R.drawable.icon_back_left2)
        mDataBinding.viewModel = mViewModel

        mDataBinding.backDoorView.setOnClickListener(SettingClickListener(this, 1))
        // A stored 0 means a male voice and any other value, such as 1, means female.
        // DEFAULT_VOICE_ACTOR of 0 makes male the default when nothing is stored.
        val voiceActor = if (MMKVUtil.getInformation("key_voice_actor", DEFAULT_VOICE_ACTOR) == 0) {
            "男声"
        } else {
            "女声"
        }

        mDataBinding.tvVoiceActor.text = voiceActor
        mDataBinding.settingVoiceActor.setOnClickListener(SettingClickListener(this, 0))

        var chatConfigBean = GlobalConfig.getInstance.configBean
        // The feedback row and its divider show only when the config is loaded and the flag is
        // true; a null config hides them.
        if (chatConfigBean?.huaWeiDisclaimer == true) {
            mDataBinding.settingFeedback.visibility = View.VISIBLE
            mDataBinding.lineFeedback.visibility = View.VISIBLE
        } else {
            mDataBinding.settingFeedback.visibility = View.GONE
            mDataBinding.lineFeedback.visibility = View.GONE
        }
        // A null config or a missing URL becomes an empty string, which hides the VIP row and its
        // divider. When a URL is set, both keep whatever visibility the layout gives them.
        val vipExplainUrl = GlobalConfig.getInstance.configBean?.vipExplainUrl ?: ""
        if (vipExplainUrl.isNullOrEmpty()) {
            mDataBinding.settingVipService.visibility = View.GONE
            mDataBinding.lineVip.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        resumeState = 0
    }

    /**
     * Being an inner class lets it reach mDataBinding. It uses the same rule as initView, where 0
     * means male and anything else means female, and it saves the type so the next initView shows
     * it.
     */
    inner class VoiceActorCallback : (Int) -> Unit {
        override fun invoke(type: Int) {
            val voiceActor = if (type == 0) {
                "男声"
            } else {
                "女声"
            }
            mDataBinding.tvVoiceActor.text = voiceActor
            MMKVUtil.setInformation("key_voice_actor", type)
        }
    }

    companion object {
        const val DEFAULT_VOICE_ACTOR = 0
    }
}
