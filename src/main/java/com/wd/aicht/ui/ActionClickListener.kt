/*
 * Dispatches clicks on a search screen by the action code fixed at construction: 0 closes, 1 logs
 * and searches, 2 empties the field and calls switchState(0), and any other code clears history
 * only after the dialog confirms.
 */
package com.wd.aicht.ui

import android.view.View
import com.garsafen.base.analysis.TrackUtil
import org.peldetra.ClearHistoryDialog

class ActionClickListener(private val activity: SearchActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(btn: View) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                TrackUtil.onEvent(activity, "qianyan_search", "search_button")
                activity.search()
            }
            2 -> {
                activity.mDataBinding.etSearch.setText(null)
                activity.switchState(0)
            }
            else -> {
                ClearHistoryDialog.show(activity) { activity.clearHistory() }
            }
        }
    }
}
