// Stand-in for the ad SDK's small core holders.
package com.polestar.core

import android.content.Context
import android.util.Pair
import com.polestar.core.base.common.account.UserInfoBean

class CdidFetchState(val context: Context) {
    var attempts = 0
    var pendingCdid: String? = null
}

interface LoginCallback {
    fun onUserInfoLoaded(userInfo: UserInfoBean)
    fun onFail(msg: String?)
}

interface AppIdsUpdater {
    fun OnError(code: Int)
}

class OaidHelper {
    var appIdsUpdater: AppIdsUpdater? = null
}

class RequestPresenter

interface RequestCallback {
    fun execute(wrapper: RequestCallbackWrapper)
}

class RequestCallbackWrapper(val presenter: RequestPresenter, val callback: RequestCallback)

object TongDunHelper {
    @JvmField var startTime = 0L

    @JvmField var blackBoxResult: Pair<String?, Int>? = null
}

class UsageTimer {
    var pendingReset = false
    var startTime = 0L
    var elapsedTime = 0L
}
