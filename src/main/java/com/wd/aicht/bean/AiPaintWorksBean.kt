/*
 * One listed painting: image id and urls, size, and nested prompt and style.
 */
package com.wd.aicht.bean

class AiPaintWorksBean {
    var imgId: String? = null
    var imgUrl: String? = null
    var thumbnailUrl: String? = null
    var width = 0
    var height = 0
    var extraBean: ExtraBean? = null

    class ExtraBean {
        var prompt: String? = null
        var styleId = 0
    }
}
