// Stand-in for the device-id SDK's query entry.
package cn.shuzilm.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.polestar.core.adcore.core.SceneAdSdk

interface Listener {
    fun handler(cdid: String?)
}

object Main {
    @JvmStatic fun getQueryID(context: Context, channel: String, extra: String?, flag: Int, listener: Listener) {
        val cdid = SceneAdSdk.getDeviceId(context)
        Handler(Looper.getMainLooper()).post { listener.handler(cdid) }
    }
}
