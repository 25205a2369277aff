/*
 * Installs itself as the default uncaught-exception handler. For each crash it logs the stack
 * trace, appends it with time and thread name to crash.log in the cache directory, then hands the
 * crash to the handler installed before it.
 */
package com.garsafen.base.utils

import android.content.Context
import android.util.Log
import java.io.File

object CrashHandlerUtil : Thread.UncaughtExceptionHandler {
    private var previous: Thread.UncaughtExceptionHandler? = null
    private var logFile: File? = null

    fun getInstance() = this

    fun init(context: Context) {
        logFile = File(context.cacheDir, "crash.log")
        // Repeated init only refreshes the log file; otherwise previous would point back at this
        // handler and a crash would recurse.
        if (Thread.getDefaultUncaughtExceptionHandler() === this) return
        previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        val trace = Log.getStackTraceString(e)
        Log.e("CrashHandler", trace)
        // runCatching keeps a failed write from stopping the handoff to the earlier handler.
        runCatching { logFile?.appendText("${System.currentTimeMillis()} ${t.name}\n$trace\n") }
        previous?.uncaughtException(t, e)
    }
}
