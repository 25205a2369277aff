/*
 * Shows a plain AlertDialog asking to confirm clearing the search history. Only the positive
 * button runs the callback; the negative button just closes the dialog.
 */
package org.peldetra

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

class ClearHistoryDialog {
    companion object {
        fun show(activity: FragmentActivity, callBack: () -> Unit) {
            AlertDialog.Builder(activity).setMessage("确定清空搜索历史吗？").setNegativeButton("取消", null)
                .setPositiveButton("确定") { _, _ -> callBack() }.show()
        }
    }
}
