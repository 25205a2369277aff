// Stand-in for the ad SDK's logger.
package com.polestar.core.base.utils.log

import android.util.Log

object LogUtils {
    @JvmStatic fun loge(tag: String?, msg: String) = Log.e(tag ?: "xmscenesdk", msg)

    @JvmStatic fun logw(tag: String?, msg: String) = Log.w(tag, msg)

    @JvmStatic fun logi(tag: String?, msg: String) = Log.i(tag, msg)

    @JvmStatic fun logi(tag: String?, msg: String, write: Boolean) = Log.i(tag, msg)

    @JvmStatic fun logd(tag: String?, msg: String) = Log.d(tag, msg)

    @JvmStatic fun logv(tag: String?, msg: String) = Log.v(tag, msg)
}
