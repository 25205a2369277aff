/*
 * Serializable price option; PriceTagAdapter.select sets isSelected on one tag only.
 */
package com.wd.aicht.bean

import java.io.Serializable

class PriceTagsBean : Serializable {
    var type = 0
    var title: String? = null
    var price: String? = null
    var isSelected = false
}
