// Stand-in for the ad SDK's internal helpers (tracking, cache query, device-id update, logs).
package unnamed

import android.os.SystemClock
import com.polestar.core.CdidFetchState
import com.polestar.core.adcore.ad.loader.cache.AdCacheEntry
import com.polestar.core.adcore.core.AdWorker
import com.polestar.core.base.utils.log.LogUtils

class AttachAdPositionManager {
    val track = Track()
    val tracker get() = track

    fun updateOnAdShowFail(worker: AdWorker) = LogUtils.logd("M_track", "show fail ${worker.productPositionId} ${track.getTrackInfo()}")

    fun trackMShow(worker: AdWorker) = LogUtils.logd("M_track", "show ${worker.productPositionId} ${track.getTrackData()}")

    class Track {
        private var info: HashMap<String, Any?>? = null

        fun getTrackInfo(): Map<String, Any?>? = info
        fun getTrackData() = getTrackInfo()
        private fun put(key: String, value: Any?) {
            (info ?: HashMap<String, Any?>().also { info = it })[key] = value
        }
        fun setEcpm(ecpm: Double) = put("ecpm", ecpm)
        fun setEcpmReveal(ecpm: Double) = put("ecpmReveal", ecpm)
        fun setShowSuccess(success: Boolean) = put("shown", success)
        fun setShown(shown: Boolean) = put("shown", shown)
        fun setCode(code: Int) = put("code", code)
        fun setErrorCode(code: Int) = put("code", code)
        fun setStatusCode(code: Int) = put("status", code)
        fun setMessage(msg: String?) = put("message", msg)
        fun setErrorMessage(msg: String?) = put("message", msg)
    }
}

class BlackBoxEventTask(private val result: String?, private val startTime: Long, private val type: Int) : Runnable {
    override fun run() {
        LogUtils.logi("xmscenesdk_USER_TongDun", "blackBox[$type]=$result, ${SystemClock.elapsedRealtime() - startTime}ms")
    }
}

class CacheQueryTask {
    val cachePool = CachePool()
    var position = ""
    var callback: Callback? = null

    interface Callback {
        fun onResult(caches: Map<Int, AdCacheEntry>)
    }

    class CachePool {
        val caches = HashMap<String, HashMap<Int, AdCacheEntry>>()

        fun queryAvailableCaches(position: String, validOnly: Boolean): Map<Int, AdCacheEntry> =
            caches[position].orEmpty().filterValues { !validOnly || it.validTime() > 0 }
    }
}

class CdidUpdateCallback(private val state: CdidFetchState, private val cdid: String?) : Runnable {
    override fun run() {
        state.pendingCdid = null
        LogUtils.logi("xmscenesdk_USER", "数盟ID 已更新：$cdid")
    }
}

object LogHelper {
    @JvmStatic fun logConcat(prefix: String, value: String?, tag: String) = LogUtils.logi(tag, prefix + value)
}
