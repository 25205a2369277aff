// Stand-in for the ad SDK's common utils.
package com.polestar.core.adcore.utils.common

import android.view.View
import android.view.ViewGroup

object MMKVUtils {
    private val stores = HashMap<String, Store>()

    @JvmStatic fun mmkvWithID(id: String) = stores.getOrPut(id) { Store() }

    class Store {
        private val values = HashMap<String, String>()

        fun encode(key: String, value: String) {
            values[key] = value
        }
    }
}

object ViewUtils {
    @JvmStatic fun removeParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    @JvmStatic fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }
}
