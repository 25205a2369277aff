// Stand-in for the ad SDK's support callbacks (the same types as the billing callbacks).
package com.polestar.core.support.functions.common

typealias CallBackListener = com.polestar.core.base.services.function.common.CallBackListener
typealias CallBackErrorListener = com.polestar.core.base.services.function.common.CallBackErrorListener
