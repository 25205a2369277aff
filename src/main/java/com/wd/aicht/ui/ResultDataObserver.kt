/*
 * Observes a painting creation response for CreatorDetailActivity and either reports the failure
 * or hands the task to the view model to fetch the result.
 */
package com.wd.aicht.ui

import androidx.lifecycle.Observer
import com.garsafen.base.utils.ToastUtils
import com.wd.aicht.bean.CreationResultBean
import kotlin.jvm.internal.Ref
import org.peldetra.DialogLoading

class ResultDataObserver(
    private val dialog: DialogLoading?,
    private val activity: CreatorDetailActivity,
    private val width: Ref.IntRef,
    private val height: Ref.IntRef
) : Observer<Any?> {

    override fun onChanged(obj: Any?) {
        val result = obj as CreationResultBean
        if (result.statusCode != 200) {
            dialog?.disMissDialog()
            // Codes 201 and 204 open the subscription page with index -1 instead of a toast.
            if (result.statusCode == 201 || result.statusCode == 204) {
                ChatSubscribeActivity.startActivity(activity, -1)
            } else {
                ToastUtils.showShort(result.msg ?: "生成出错啦，请重新生成！")
            }
        } else {
            // The size is sent as, for example, "512×768". A null goodEstimateTime becomes 10,
            // giving 10000, and the dialog closes through the callback.
            activity.mViewModel.onResultData(
                "${width.element}×${height.element}",
                activity,
                result.taskId,
                (result.goodEstimateTime?.toLong() ?: 10L) * 1000L,
                { dialog?.disMissDialog() }
            )
        }
    }
}
