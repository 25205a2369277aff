// Stand-in for the billing SDK's callback types.
package com.polestar.core.base.services.function.common

interface CallBackListener {
    fun onSuccess(data: Any?)
}

interface CallBackErrorListener {
    fun onError(errorResp: CommonResp)
}

class CommonResp(val code: Int, val message: String?)
