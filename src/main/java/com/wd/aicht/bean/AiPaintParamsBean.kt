/*
 * Read-only, serializable bundle of a painting's prompt, style, size and image references.
 */
package com.wd.aicht.bean

import java.io.Serializable

class AiPaintParamsBean(val prompt: String?, val styleId: Int, val width: Int, val height: Int,
                        val thumbnailUrl: String?, val imgUrl: String?, val imgId: String?) : Serializable
