/*
 * Process-wide holder of the server config that falls back to the stored copy; its getters give
 * false or 0 while no config is available.
 */
package com.wd.aicht.config

import com.garsafen.base.utils.MMKVUtil
import com.wd.aicht.bean.ChatConfigBean

class GlobalConfig private constructor() {
    /**
     * When the field is null, the getter reads storage and caches the result only if it is a
     * ChatConfigBean; otherwise each read tries storage again.
     */
    var configBean: ChatConfigBean? = null
        get() = field ?: (MMKVUtil.getInformation("key_mm_cache_global_config", null as Any?) as? ChatConfigBean)?.also { field = it }

    private var clearChatData = false

    val isShowSubscribe: Boolean get() = configBean?.isShowSubscribe == true
    val isShowIntegralEntrance: Boolean get() = configBean?.isShowIntegralEntrance == true

    fun aiPaintAccountIntegral(): Int = configBean?.aiPaintAccountIntegral ?: 0
    fun aiPaintDrawSameExpendIntegral(): Int = configBean?.drawSameExpendIntegral ?: 0
    fun checkHasPayIntegralPermission(): Boolean = configBean?.isPayIntegralPermission == true
    fun checkHasAiPaintFreeTimes(): Boolean = (configBean?.aiPaintFreeTimes ?: 0) > 0
    fun setClearChatData(clear: Boolean) { clearChatData = clear }

    companion object {
        /**
         * Single instance created eagerly; the private constructor blocks any other.
         */
        val getInstance = GlobalConfig()
    }
}
