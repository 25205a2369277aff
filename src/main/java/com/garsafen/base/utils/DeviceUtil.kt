/*
 * Reads the app's version name from its package info, or returns an empty string when none is set.
 */
package com.garsafen.base.utils

fun getAppVersionName(): String {
    val app = ContextHolder.getApplication()
    return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
}
