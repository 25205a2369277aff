// Stand-in for the ad SDK's app status callback.
package com.polestar.core.deviceActivate.operation

interface AppOperationStatusCallBack {
    fun appOperationStatus(status: Boolean)
    fun revertUsable()
}
