/*
 * Decides where the app goes at launch. If the user has already agreed, it loads the global config
 * and runs initSceneSdk. Otherwise the agreement dialog's block saves the consent, starts speech
 * and analytics, opens GuideActivity, finishes the splash and then runs initSceneSdk. initSceneSdk
 * asks SceneAdSdk whether the app is usable, which can lead on to MainActivity, and starts a
 * device login whose success saves the user and device IDs and loads the user's info and
 * subscription data.
 */
package com.wd.aicht

import android.annotation.SuppressLint
import android.content.Intent
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.base.analysis.AnalysisHelp
import com.garsafen.base.utils.MMKVUtil
import com.garsafen.base.utils.logD
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.speech.IFlyHolder
import com.mo.cac.R
import com.mo.cac.databinding.ActivitySplashBinding
import com.polestar.core.adcore.core.SceneAdSdk
import com.polestar.core.base.beans.wx.WxUserLoginResult
import com.polestar.core.base.common.account.DeviceLoginListener
import com.polestar.core.deviceActivate.operation.AppOperationStatusCallBack
import com.tencent.xsdk.XMSdkHelper
import com.wd.aicht.login.UserInfoManage
import com.wd.aicht.model.ChatSubscribeModel
import com.wd.aicht.model.HomeModel
import com.wd.aicht.ui.guide.GuideActivity
import org.peldetra.UserAgreementDialog

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<ActivitySplashBinding, BaseViewModel<*>>() {

    override fun getLayoutId(): Int {
        ImmersionBar.with(this).init()
        return R.layout.activity_splash
    }

    override fun initView() {
        // The default is false, so a first launch goes to the agreement dialog.
        if (MMKVUtil.getInformation("key_mm_kv_agree_deal", false)) {
            HomeModel().getGlobalConfig()
            initSceneSdk()
        } else {
            UserAgreementDialog.show(this) {
                MMKVUtil.setInformation("key_mm_kv_agree_deal", true)
                IFlyHolder().init(application)
                AnalysisHelp.init(application)
                startActivity(Intent(this, GuideActivity::class.java))
                finish()
                // initSceneSdk still runs after finish() for the device login; its callbacks
                // start nothing from a finishing splash.
                initSceneSdk()
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
    }
    fun initSceneSdk() {
        SceneAdSdk.checkAppUnusable(this@SplashActivity, object : AppOperationStatusCallBack {
            override fun appOperationStatus(status: Boolean) {
                // Only a false status moves on to MainActivity; a true status starts nothing from
                // this callback.
                if (!status && !isFinishing) {
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    finish()
                }
            }

            override fun revertUsable() {
                // Only starting MainActivity depends on isFinishing; finish() runs either way.
                if (!isFinishing) startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
            }
        })
        // The try only catches exceptions thrown while the init call itself runs; failures
        // reported later arrive in onFail, which just logs them.
        try {
            XMSdkHelper.initSceneSdk(application, object : DeviceLoginListener {
                override fun onSuccess(loginBean: WxUserLoginResult) {
                    // Both IDs are saved before the user info fetch and the subscription preload
                    // run.
                    MMKVUtil.setInformation("key_mm_kv_user_id", loginBean.userId)
                    MMKVUtil.setInformation("key_mm_kv_devices_id", SceneAdSdk.getDeviceId(application))
                    UserInfoManage.getUserInfo()
                    logD("initSceneSdk loginCallback userID: ${loginBean.userId}")
                    ChatSubscribeModel().preLoadSubscribeData()
                }

                override fun onFail(s: String?) {
                    logD("initSceneSdk onFail $s")
                }
            })
        } catch (e: Exception) {
            logD("initSceneSdk : ", e)
        }
    }
}
