/*
 * One creation category with its items, selectable sizes and free uses.
 */
package com.wd.aicht.bean

class CreationsBean {
    var id = 0
    var title: String? = null
    var items: List<String>? = null
    var sizes: MutableList<SizesBean>? = null
    var freeTimes = 0
}
