// Stand-in for the ad SDK's view callbacks.
package com.polestar.core.adcore.ad.view

import android.view.View

class ObservableRemoveView {
    interface OnRemoveListener {
        fun onRemove()
    }
}

class ViewDragHelper {
    interface ClickListener {
        fun onclick(view: View?)
    }
}
