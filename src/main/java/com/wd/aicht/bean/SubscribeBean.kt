/*
 * Serializable subscription data: price tags and a countdown defaulting to 900.
 */
package com.wd.aicht.bean

import java.io.Serializable

class SubscribeBean : Serializable {
    var countdown = 900
    var priceTags: MutableList<PriceTagsBean>? = null
}
