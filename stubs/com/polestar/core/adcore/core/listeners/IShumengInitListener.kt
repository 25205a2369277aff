// Stand-in for the ad SDK's device-id init listener.
package com.polestar.core.adcore.core.listeners

interface IShumengInitListener {
    fun onShumengResult(success: Boolean, cdid: String?)
}
