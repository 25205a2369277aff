/*
 * Minimal event tracking: init marks tracking as started and logs the package name.
 * TrackUtil.onEvent writes to the debug log only after init and only with a non-null context,
 * adding " = value" when a value is given.
 */
package com.garsafen.base.analysis

import android.app.Application
import android.content.Context
import com.garsafen.base.utils.logD

object AnalysisHelp {
    @Volatile
    internal var started = false

    fun init(application: Application) {
        started = true
        logD("analysis started for ${application.packageName}")
    }
}

object TrackUtil {
    fun onEvent(context: Context?, category: String, event: String) = onEvent(context, category, event, null)

    fun onEvent(context: Context?, category: String, event: String, value: Any?) {
        if (AnalysisHelp.started && context != null) logD("track $category/$event${if (value == null) "" else " = $value"}")
    }
}
