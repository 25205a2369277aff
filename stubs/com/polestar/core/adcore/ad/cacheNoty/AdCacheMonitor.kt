// Stand-in for the ad SDK's cache monitor.
package com.polestar.core.adcore.ad.cacheNoty

import com.polestar.core.adcore.core.bean.ValidCacheInfo
import unnamed.CacheQueryTask

interface IQueryCallback {
    fun onQueryResult(info: ValidCacheInfo?)
}

object AdCacheMonitor {
    @JvmField val queryTask = CacheQueryTask()
}
