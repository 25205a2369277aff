// Stand-in for the ad SDK's native ad.
package com.polestar.core.adcore.ad.data.result

import com.polestar.core.adcore.core.IAdListener

class NativeAd {
    @JvmField var mAdListener: IAdListener? = null

    val adListener get() = mAdListener
}
