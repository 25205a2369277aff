// Stand-in for the billing SDK's in-app purchase types.
package com.polestar.core.base.services.function

interface FunctionInnerBuy {
    data class OrderResult(val orderId: String, val productType: Int)
}
