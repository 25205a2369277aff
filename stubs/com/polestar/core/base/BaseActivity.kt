// Stand-in for the ad SDK's base activity.
package com.polestar.core.base

import android.app.Activity
import android.view.View
import android.view.ViewGroup

open class BaseActivity : Activity() {
    lateinit var container: ViewGroup

    companion object {
        @JvmStatic fun onContainerClick(container: ViewGroup, view: View?) {
            if (container.childCount > 0) container.getChildAt(0).performClick()
        }
    }
}
