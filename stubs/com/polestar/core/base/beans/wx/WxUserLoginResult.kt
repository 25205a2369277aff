// Stand-in for the sign-in SDK's device login result.
package com.polestar.core.base.beans.wx

class WxUserLoginResult(val userId: String)
