// Stand-in for the risk-control SDK's agent.
package cn.tongdun.android.shell

import android.content.Context
import com.polestar.core.adcore.core.SceneAdSdk

class TDOption

object FMAgent {
    private var option: TDOption? = null

    @JvmStatic fun init(context: Context, option: TDOption) {
        this.option = option
    }

    @JvmStatic fun onEvent(context: Context): String? = if (option == null) null else "td-" + SceneAdSdk.getDeviceId(context)
}
