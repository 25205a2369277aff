/*
 * Shared top-level helpers. Those that read ContextHolder need it initialised first, and logD
 * output depends on the openDebug flag, which BaseApplication can switch.
 */
package com.garsafen.base.utils

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.util.Log
import java.security.MessageDigest

@Volatile
internal var openDebug = true
private val lastClickTimes = HashMap<Int, Long>()
private val mobileRegex = Regex("^1[3-9]\\d{9}$")

fun checkAntiShake(viewId: Int, interval: Long = 1000): Boolean {
    val now = SystemClock.elapsedRealtime()
    val last = lastClickTimes[viewId]
    // A repeat only counts when under interval ms has passed, and a repeat does not update the
    // stored time: with 1000, clicks at 0, 600 and 1100 ms give false, true, false.
    if (last != null && now - last in 0 until interval) return true
    lastClickTimes[viewId] = now
    return false
}

fun clearAllCache(context: Context) {
    context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
}

fun getPackageName(): String = ContextHolder.getApplication().packageName

fun getScreenWidth(): Int = ContextHolder.getApplication().resources.displayMetrics.widthPixels

/**
 * Compares the package name with the current process name, taken from Application.getProcessName
 * on API 28 and later or from the running-process entry with this pid; with no matching entry the
 * result is false.
 */
fun isMainProgress(context: Context): Boolean = context.packageName == if (android.os.Build.VERSION.SDK_INT >= 28) Application.getProcessName()
    else (context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager).runningAppProcesses?.find { it.pid == android.os.Process.myPid() }?.processName

fun isNullOrEmpty(s: String?): Boolean = s == null || s.isEmpty()

fun logD(msg: String) {
    if (openDebug) Log.d("aicht", msg)
}

fun logD(msg: String, t: Throwable) {
    if (openDebug) Log.d("aicht", msg, t)
}

@JvmName("logDSelf")
fun String.logD() = logD(this)

fun logE(t: Throwable) = Log.e("aicht", Log.getStackTraceString(t))

/**
 * A null receiver hashes as the empty string; each digest byte becomes two lowercase hex digits,
 * giving 32 characters.
 */
fun String?.string2MD5(): String =
    MessageDigest.getInstance("MD5").digest((this ?: "").toByteArray()).joinToString("") { "%02x".format(it) }

/**
 * Accepts exactly 11 digits, a 1 followed by 3 to 9: 13800000000 passes, 12800000000 and
 * 1380000000 fail.
 */
fun verifyMobile(s: String): Boolean = mobileRegex.matches(s)
