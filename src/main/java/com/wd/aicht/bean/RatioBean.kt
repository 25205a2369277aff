/*
 * Named aspect ratio whose width and height default to 0.
 */
package com.wd.aicht.bean

class RatioBean {
    var name: String? = null
    var width = 0
    var height = 0
}
