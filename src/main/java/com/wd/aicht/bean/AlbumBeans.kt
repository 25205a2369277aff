/*
 * Three album models: home settings with limits defaulting to 3 selected and 6 uploads, a style
 * choice, and a serializable album entry.
 */
package com.wd.aicht.bean

import java.io.Serializable

class AiAlbumHomeBean {
    var title: String? = null
    var desc: String? = null
    var selectLimit = 3
    var uploadLimit = 6
    var templates: List<String>? = null
}

class AiAlbumStyleBean {
    var id = 0
    var name: String? = null
    var coverUrl: String? = null
    var selected = 0
}

class AiAlbumBean : Serializable {
    var id = 0
    var title: String? = null
    var status = 0
    var images: List<String>? = null
}
