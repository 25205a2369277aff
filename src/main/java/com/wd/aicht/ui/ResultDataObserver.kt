package com.wd.aicht.ui

import androidx.lifecycle.Observer
import com.garsafen.base.utils.ToastUtils
import com.wd.aicht.bean.CreationResultBean
import com.wd.aicht.viewmodel.CreatorDetailViewModel
import kotlin.jvm.internal.Ref
import org.peldetra.DialogLoading

class ResultDataObserver(
    private val dialog: DialogLoading?,
    private val activity: CreatorDetailActivity,
    private val width: Ref.IntRef,
    private val height: Ref.IntRef
) : Observer<Any?> {

    override fun onChanged(obj: Any?) {
        val it = obj as CreationResultBean
        if (it.statusCode != 200) {
            dialog?.disMissDialog()
            // Statuses 201 and 204 open the subscribe page; any other failure shows the message or
            // a default text.
            if (it.statusCode == 201 || it.statusCode == 204) {
                ChatSubscribeActivity.startActivity(activity, -1)
            } else {
                ToastUtils.showShort(it.msg ?: "生成出错啦，请重新生成！")
            }
        } else {
            (activity.mViewModel as CreatorDetailViewModel).onResultData(
                "${width.element}×${height.element}",
                activity,
                it.taskId,
                (it.goodEstimateTime?.toLong() ?: 10L) * 1000L,
                { dialog?.disMissDialog() }
            )
        }
    }
}
