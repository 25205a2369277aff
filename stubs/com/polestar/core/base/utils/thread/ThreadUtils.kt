// Stand-in for the ad SDK's thread helper.
package com.polestar.core.base.utils.thread

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    @JvmStatic fun runInUIThread(runnable: Runnable) = Handler(Looper.getMainLooper()).post(runnable)
}
