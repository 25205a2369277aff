// Stand-in for the ad SDK's listener proxy.
package com.polestar.core.adcore.ad.listener

import com.polestar.core.base.utils.log.LogUtils

open class SimpleAdListenerProxy {
    open fun onAdFailed(msg: String?) {
        LogUtils.logw("xmscenesdk_AD", "onAdFailed $msg")
    }
}
