// Stand-in for the ad SDK's result beans.
package com.polestar.core.adcore.core.bean

class ErrorInfo(private val code: Int, private val message: String?) {
    fun getCode() = code
    fun getMessage() = message
}

class ValidCacheInfo(val positionType: Int, val ecpm: Double, val validTime: Long)
