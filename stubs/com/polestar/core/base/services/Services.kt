// Stand-in for the sign-in SDK's services.
package com.polestar.core.base.services

import com.polestar.core.base.beans.wx.WxUserLoginResult
import org.json.JSONObject
import unnamed.CdidUpdateCallback
import unnamed.CdidUpdateErrorListener

interface ISmsVerifyService {
    interface Callback {
        fun onResult(success: Boolean, code: String?, msg: String?, dataJson: JSONObject?)
    }

    interface LoginCallback {
        fun onResult(success: Boolean, code: String?, msg: String?, dataJson: JSONObject?)
    }
}

interface IUserService {
    var wxUserInfo: WxUserLoginResult?
    fun updateUserCdid(cdid: String?, callback: CdidUpdateCallback, errorListener: CdidUpdateErrorListener)
}

object ModuleService {
    private val userService = object : IUserService {
        override var wxUserInfo: WxUserLoginResult? = null
        override fun updateUserCdid(cdid: String?, callback: CdidUpdateCallback, errorListener: CdidUpdateErrorListener) = callback.run()
    }

    @JvmStatic fun <T> getService(type: Class<T>): T = type.cast(userService)
}
