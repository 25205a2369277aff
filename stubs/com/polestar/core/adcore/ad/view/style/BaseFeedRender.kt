// Stand-in for the ad SDK's feed renderer.
package com.polestar.core.adcore.ad.view.style

import android.view.View

open class BaseFeedRender(@JvmField val mAdContainer: View)
