// Stand-in for the ad SDK's init and device login helper.
package com.tencent.xsdk

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.polestar.core.adcore.core.SceneAdSdk
import com.polestar.core.base.beans.wx.WxUserLoginResult
import com.polestar.core.base.common.account.DeviceLoginListener
import com.polestar.core.base.services.IUserService
import com.polestar.core.base.services.ModuleService

object XMSdkHelper {
    var inited = false
        private set

    @JvmStatic fun initSceneSdk(app: Application) {
        SceneAdSdk.init()
        inited = true
    }

    @JvmStatic fun initSceneSdk(app: Application, listener: DeviceLoginListener) {
        inited = true
        val result = WxUserLoginResult((SceneAdSdk.getDeviceId(app).hashCode().toLong() and 0xffffffffL).toString())
        ModuleService.getService(IUserService::class.java).wxUserInfo = result
        Handler(Looper.getMainLooper()).post { listener.onSuccess(result) }
    }
}
