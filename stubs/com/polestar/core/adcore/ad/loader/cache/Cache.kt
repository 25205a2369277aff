// Stand-in for the ad SDK's ad cache types.
package com.polestar.core.adcore.ad.loader.cache

class AdCacheEntry(val adData: AdData, private val expireAt: Long) {
    fun validTime() = expireAt - System.currentTimeMillis()

    class AdData(private val positionType: Int, private val ecpm: Double) {
        fun getPositionType() = positionType
        fun getEcpm() = ecpm
    }
}

class ShowCountCache {
    class PositionShowCount
    class TypeShowCount
    class SourceShowCount
}
