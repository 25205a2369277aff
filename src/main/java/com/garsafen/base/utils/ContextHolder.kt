/*
 * Holds the Application for code with no context at hand; getApplication throws until init has
 * run.
 */
package com.garsafen.base.utils

import android.app.Application

object ContextHolder {
    private lateinit var application: Application

    fun init(app: Application) {
        application = app
    }

    fun getApplication(): Application = application
}
