/*
 * Stores the application in ContextHolder when created, so helpers that need the application
 * context work afterwards, and lets subclasses switch debug logging.
 */
package com.garsafen.base

import android.app.Application
import com.garsafen.base.utils.ContextHolder
import com.garsafen.base.utils.openDebug

open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ContextHolder.init(this)
    }

    fun setOpenDebugBase(debug: Boolean) {
        openDebug = debug
    }
}
