// Stand-in for the ad SDK's loader groups.
package com.polestar.core.adcore.ad.loader

import com.polestar.core.adcore.core.IAdListener

open class AdStratifyGroup {
    @JvmField val AD_LOG_TAG = "xmscenesdk_AD_LOAD"

    @JvmField val AD_STRATIFY_TAG = "[分层加载]"
    var lowestEcpm = -1.0
    var callbackDone = false
    var biddingTimeout = false
    var bidder: AdLoader? = null
    val loaders = ArrayList<AdLoader>()

    fun isBiddingFilled() = bidder != null
    fun getBiddingLoader() = bidder
    fun insertFirstAdLoader(loader: AdLoader) = loaders.add(0, loader)
    fun finishBidding() {
        callbackDone = true
    }
}

abstract class AbstractAdLoaderStratifyGroup : AdStratifyGroup() {
    var isWriteLog = false
    var listener: IAdListener? = null
}

class DefaultStratifyGroup : AbstractAdLoaderStratifyGroup() {
    class EcpmResult(val ecpm: Double)
}

class BottomAdPoolLoader {
    var delayTaskPending = false
    var scans = 0

    fun scanBottomAdPool() {
        scans++
    }
}

class LifeCycleLoader {
    var observing = true

    fun removeObserver() {
        observing = false
    }
}
