/*
 * Words-to-image form options: styles, ratios, placeholder, word limit and costs.
 */
package com.wd.aicht.bean

class AiPaintWordCreateImageBean {
    var styles: List<String>? = null
    var ratios: List<RatioBean>? = null
    var placeHolder: String? = null
    var wordLimit = 0
    var drawConsume = 0
    var singleConsume = 0
}
