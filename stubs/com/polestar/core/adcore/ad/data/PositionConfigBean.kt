// Stand-in for the ad SDK's position config.
package com.polestar.core.adcore.ad.data

class PositionConfigBean(private val adPosName: String?) {
    fun getAdPosName() = adPosName
}
