// Stand-in for the ad SDK's device checks.
package com.polestar.core.base.utils.device

import android.content.Context
import android.net.ConnectivityManager

object Machine {
    @Suppress("DEPRECATION") @JvmStatic fun isNetworkOK(context: Context) =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
