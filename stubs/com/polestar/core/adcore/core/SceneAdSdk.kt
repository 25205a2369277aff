// Stand-in for the ad / sign-in / billing SDK's entry and ad callbacks.
package com.polestar.core.adcore.core

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import com.polestar.core.adcore.core.bean.ErrorInfo
import com.polestar.core.adcore.core.listeners.IShumengInitListener
import com.polestar.core.base.services.ISmsVerifyService
import com.polestar.core.base.services.function.FunctionInnerBuy
import com.polestar.core.base.services.function.common.CallBackErrorListener
import com.polestar.core.base.services.function.common.CallBackListener
import com.polestar.core.base.services.function.common.CommonResp
import com.polestar.core.base.utils.log.LogUtils
import com.polestar.core.deviceActivate.operation.AppOperationStatusCallBack
import org.json.JSONObject
import java.util.Random
import java.util.UUID

interface IAdListener {
    fun onAdLoaded()
    fun onAdShowFailed()
    fun onAdClosed()
}

interface IAdListener2 : IAdListener {
    fun onAdShowFailed(error: ErrorInfo?)
}

class AdWorkerShowTask(val worker: AdWorker)

object SceneAdSdk {
    private val main get() = Handler(Looper.getMainLooper())
    private val smsCodes = HashMap<String, String>()
    private var smsAt = -1L
    private var paid = false
    private val mdidInfo = MdidInfo()
    private val params = Params()

    internal fun init() {
        smsCodes.clear()
        smsAt = -1L
        paid = false
    }

    @JvmStatic fun checkAppUnusable(activity: Activity, callBack: AppOperationStatusCallBack) {
        main.post { callBack.appOperationStatus(false) }
    }

    @JvmStatic fun getDeviceId(context: Context): String {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.let { return it }
        val prefs = context.getSharedPreferences("scene_ad_sdk", Context.MODE_PRIVATE)
        return prefs.getString("device_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }
    }

    @JvmStatic fun getSmsCode(phone: String, callback: ISmsVerifyService.Callback) {
        smsCodes[phone] = (100000 + Random().nextInt(900000)).toString()
        LogUtils.logi("xmscenesdk_SMS", "SMS to $phone: code ${smsCodes[phone]}")
        smsAt = SystemClock.elapsedRealtime()
        main.post { callback.onResult(true, "200", "ok", null) }
    }

    @JvmStatic fun getNextSmsRemainderTime(): Int {
        val passed = SystemClock.elapsedRealtime() - smsAt
        return if (smsAt < 0 || passed < 0) 0 else maxOf(0, 60 - (passed / 1000).toInt())
    }

    @JvmStatic fun loginWithSmsCode(phone: String, code: String, callback: ISmsVerifyService.LoginCallback) {
        val ok = smsCodes[phone] == code
        if (ok) smsCodes.remove(phone)
        main.post {
            if (ok) callback.onResult(true, "200", "ok", JSONObject().put("phone", phone))
            else callback.onResult(false, "-1", "验证码错误", null)
        }
    }

    @JvmStatic fun pay(activity: Activity, productType: Int, listener: CallBackListener, errorListener: CallBackErrorListener) {
        main.post {
            if (paid) listener.onSuccess(FunctionInnerBuy.OrderResult("order" + SystemClock.elapsedRealtime(), productType))
            else errorListener.onError(CommonResp(-1, "未支付"))
        }
    }

    @JvmStatic fun setPaidForTest(paid: Boolean) {
        this.paid = paid
    }

    @JvmStatic fun requestCommonLabel(label: String, callback: CallBackListener?) {
        LogUtils.logi("xmscenesdk_LABEL", label)
        if (callback != null) main.post { callback.onSuccess(label) }
    }

    @JvmStatic fun getCurChannel(): String = System.getProperty("aicht.channel", "official")

    @JvmStatic fun getActivityChannel() = "official"

    @JvmStatic fun isDebug() = false

    @JvmStatic fun getMdidInfo() = mdidInfo

    @JvmStatic fun cdId(cdid: String?) {
        mdidInfo.cdid = cdid
    }

    @JvmStatic fun getParams() = params

    class MdidInfo {
        @JvmField var cdid: String? = null

        fun getCdid() = cdid
    }

    class Params {
        fun getShumengInitListener(): IShumengInitListener? = null
        fun isEnableMTrack() = false
    }
}
