/*
 * Painting size whose flag CreationPaintingSizeAdapter uses for its tint.
 */
package com.wd.aicht.bean

class SizesBean {
    var width = 0
    var height = 0
    var isSelected = false
}
