// Stand-in for the ad SDK's bid record store.
package com.polestar.core.adcore.core.managers

import com.polestar.core.adcore.utils.common.MMKVUtils

class BidRecordManager {
    val bidRecords = ArrayList<Any>()
    val mmkv = MMKVUtils.mmkvWithID("BID_RECORD")
}
