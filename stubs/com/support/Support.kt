// Stand-in for the ad SDK's holder activity access and callback dispatch.
package com.support

import com.android.volley.VolleyError
import com.polestar.core.base.BaseActivity
import com.polestar.core.base.services.function.common.CallBackErrorListener
import com.polestar.core.base.services.function.common.CallBackListener
import com.polestar.core.base.services.function.common.CommonResp

class ActivityHolder(val activity: BaseActivity)

object CallbackUtils {
    @JvmStatic fun dispatchSuccess(listener: CallBackListener, data: Any?) = listener.onSuccess(data)

    @JvmStatic fun dispatchError(listener: CallBackErrorListener, error: VolleyError) =
        listener.onError(CommonResp(error.networkResponse?.statusCode ?: -1, error.message))
}
