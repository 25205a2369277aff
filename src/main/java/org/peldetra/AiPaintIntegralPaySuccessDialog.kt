/*
 * A fragment dialog showing a message and a confirm button. Callers open it through show, which
 * stores the text and callback on a new instance before displaying it under a fixed tag. initView
 * later copies the text into tv_content and gives the confirm button a DialogActionListener built
 * with this dialog.
 */
package org.peldetra

import androidx.fragment.app.FragmentActivity
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.mo.cac.R
import com.mo.cac.databinding.DialogAiPaintIntegralPaySuccessBinding

class AiPaintIntegralPaySuccessDialog : AbstractFragmentDialog<DialogAiPaintIntegralPaySuccessBinding>() {
    override val layoutId = R.layout.dialog_ai_paint_integral_pay_success
    var mCallBack: () -> Unit = {}
    /**
     * This is a plain field rather than a fragment argument, so it holds a value only on the
     * instance that show created.
     */
    private var content: String? = null

    override fun initView() {
        mDataBinding?.tvContent?.text = content
        mDataBinding?.tvConfirm?.setOnClickListener(DialogActionListener(this))
    }

    companion object {
        fun show(activity: FragmentActivity, content: String, callBack: () -> Unit) =
            AiPaintIntegralPaySuccessDialog().also {
                it.content = content
                it.mCallBack = callBack
                it.show(activity.supportFragmentManager, "AiPaintIntegralPaySuccessDialog")
            }
    }
}
