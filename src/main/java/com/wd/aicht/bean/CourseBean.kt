/*
 * One course entry: a title and a URL, both nullable.
 */
package com.wd.aicht.bean

class CourseBean {
    var title: String? = null
    var url: String? = null
}
