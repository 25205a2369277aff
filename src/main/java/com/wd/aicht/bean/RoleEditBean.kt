/*
 * Role edit fields: name, content and header URL, all nullable.
 */
package com.wd.aicht.bean

class RoleEditBean {
    var name: String? = null
    var content: String? = null
    var headerUrl: String? = null
}
