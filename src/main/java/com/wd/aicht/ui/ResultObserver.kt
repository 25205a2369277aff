/*
 * Serves as a LiveData observer for three screens. Each constructor fixes the type code, and
 * onChanged casts the host and argument back to match it. Role creation forwards a non-null
 * category to the activity along with the description. Painting creation either reports failure or
 * starts fetching the result. History deletion closes the dialog, prunes emptied entries from the
 * activity's list and refreshes its adapter.
 */
package com.wd.aicht.ui

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.garsafen.base.analysis.TrackUtil
import com.garsafen.base.utils.ToastUtils
import com.wd.aicht.bean.CategoryBean
import com.wd.aicht.bean.CreationResultBean
import com.wd.aicht.bean.HistoryBean
import org.peldetra.DialogLoading
import unnamed.ListUtils

class ResultObserver : Observer<Any?> {

    // 0: role created, 1: painting result, 2: history deleted
    private val type: Int
    /**
     * Holds the activity for type 0 but the loading dialog for types 1 and 2, where arg holds the
     * activity instead.
     */
    private val host: Any?
    private val arg: Any?

    constructor(activity: CreateRoleActivity, des: String) {
        this.type = 0
        host = activity
        arg = des
    }

    constructor(dialog: DialogLoading?, activity: CreationPaintingActivity) {
        type = 1
        host = dialog
        arg = activity
    }

    constructor(dialog: DialogLoading?, activity: HistoryDrawActivity) {
        type = 2
        host = dialog
        arg = activity
    }

    override fun onChanged(obj: Any?) {
        when (type) {
            0 -> {
                val activity = host as CreateRoleActivity
                val des = arg as String
                // A null value is accepted and ignored, so no success event or callback fires.
                val categoryBean = obj as CategoryBean?
                if (categoryBean != null) {
                    TrackUtil.onEvent(activity, "qianyan_personal", "personal_role_add_success")
                    activity.onRoleCreated(categoryBean, 1, des)
                }
            }
            1 -> {
                val dialog = host as DialogLoading?
                val activity = arg as CreationPaintingActivity
                val creationResultBean = obj as CreationResultBean
                if (creationResultBean.statusCode != 200) {
                    dialog?.disMissDialog()
                    // onCreationFailed runs before the subscription page or toast for every
                    // non-200 code.
                    activity.onCreationFailed()
                    if (creationResultBean.statusCode == 201 || creationResultBean.statusCode == 204) {
                        ChatSubscribeActivity.startActivity(activity, -1)
                    } else {
                        ToastUtils.showShort(creationResultBean.msg ?: "生成出错啦，请重新生成！")
                    }
                } else {
                    // The dialog stays open here and is passed on; a null goodEstimateTime becomes
                    // 10, giving 10000.
                    activity.getResultData(
                        dialog,
                        creationResultBean.taskId,
                        (creationResultBean.goodEstimateTime?.toLong() ?: 10L) * 1000L
                    )
                }
            }
            else -> {
                val dialog = host as DialogLoading?
                val activity = arg as HistoryDrawActivity
                // Any non-Boolean value throws here, before the dialog is dismissed.
                val deleted = obj as Boolean
                dialog?.disMissDialog()
                if (!deleted) {
                    ToastUtils.showShort("删除出错啦，请稍后重试")
                    return
                }
                ToastUtils.showShort("删除成功")
                val list = activity.historyList
                if (list != null) {
                    for (bean in list) {
                        // Only entries with a positive picIndex lose their null or empty URLs; for
                        // example, ["a", ""] becomes ["a"].
                        if (bean.picIndex > 0) {
                            val urls = bean.paintUrlsList
                            if (urls != null) {
                                ListUtils.removeAll(urls
                                ) { url: String? ->
                                    TextUtils.isEmpty(
                                        url
                                    )
                                }
                            }
                        }
                        // picIndex is reset to 0 on every entry, whether or not its URLs were
                        // pruned.
                        bean.picIndex = 0
                    }
                }
                if (list != null) {
                    // Entries left with an empty URL list are dropped, while an entry with a null
                    // list is kept because the null-safe check yields false.
                    ListUtils.removeAll(
                        list
                    ) { historyBean: HistoryBean -> historyBean.paintUrlsList?.isEmpty() == true }
                }
                activity.historyAdapter?.notifyDataSetChanged()
                // The empty view appears only when no entries remain; a null list shows nothing.
                if (list != null && list.isEmpty()) {
                    activity.showEmptyView()
                }
            }
        }
    }
}
