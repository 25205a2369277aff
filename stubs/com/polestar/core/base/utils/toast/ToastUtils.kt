// Stand-in for the ad SDK's toast helper.
package com.polestar.core.base.utils.toast

import android.content.Context
import android.widget.Toast

object ToastUtils {
    @JvmStatic fun showSingleToast(context: Context, msg: String, long: Boolean) =
        Toast.makeText(context, msg, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}
