// Stand-in for the sign-in SDK's account callbacks.
package com.polestar.core.base.common.account

import com.polestar.core.base.beans.wx.WxUserLoginResult

interface DeviceLoginListener {
    fun onSuccess(loginBean: WxUserLoginResult)
    fun onFail(s: String?)
}

class UserInfoBean
