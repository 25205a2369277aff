// Stand-in for the ad SDK's device activation.
package com.polestar.core.deviceActivate

import android.content.Context
import android.provider.Settings
import com.polestar.core.base.utils.log.LogUtils

class DeviceActivateManagement(private val context: Context) {
    var firstActivateTriggered = false
    var secondActivateTriggered = false
    var retryPending = false
    var deviceIdRequired = true
    var androidIdAllowed = true
    var androidId: String? = null

    fun skipAndroidId() {
        androidId = ""
    }

    fun loadAndroidId() {
        androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun deviceActivate() = LogUtils.logi("xmscenesdk_DEVICE_ACTIVATE", "activate androidId=$androidId")
}

class PrivacyManager {
    var isDisableAndroidId = false

    companion object {
        private val instance = PrivacyManager()

        @JvmStatic fun getInstance() = instance
    }
}
