/*
 * A general hint dialog with a title, content, tip and two buttons, inflated without data binding.
 * show fills texts with five strings in a fixed order, sets cancelability, and stores the dismiss
 * and click callbacks. initView maps each string to its view by index, hides any view whose string
 * is empty, and makes only the last two views clickable. Every dismissal the dialog reports runs
 * onDismiss.
 */
package org.peldetra

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.mo.cac.R

class CommonHintDialog : AbstractFragmentDialog<ViewDataBinding>() {
    override val layoutId = R.layout.dialog_common_hint
    override val isUseDataBinding = false
    /**
     * The order is title, content, tip, cancel, submit. initView reads indices 0 to 4, so it needs
     * the five entries that show sets.
     */
    private var texts = arrayOf<String>()
    private var onDismiss: (() -> Unit)? = null
    private var listener: OnHintDialogClickListener? = null

    interface OnHintDialogClickListener {
        fun onSubmit(view: View?)
        fun onCancel(view: View?)
    }

    override fun initView() {
        intArrayOf(R.id.tv_title, R.id.tv_content, R.id.tv_tip, R.id.tv_cancel, R.id.tv_submit).forEachIndexed { i, id ->
            ViewCompat.requireViewById<TextView>(requireView(), id).apply {
                text = texts[i]
                visibility = if (texts[i].isEmpty()) View.GONE else View.VISIBLE
                // Indices 3 and 4 are the buttons. Each closes the dialog first and then reports
                // the click: 3 as cancel and 4 as submit. For example, with an empty cancelText
                // the cancel view is GONE and only submit can be tapped.
                if (i > 2) setOnClickListener {
                    disMissDialog()
                    if (i == 3) listener?.onCancel(it) else listener?.onSubmit(it)
                }
            }
        }
    }

    /**
     * Runs after the base dismiss handling. Callers are told about any dismissal, not only button
     * taps.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    companion object {
        fun show(activity: FragmentActivity, title: String, content: String, tip: String, cancelText: String, submitText: String,
                 cancelable: Boolean, onDismiss: (() -> Unit)?, listener: OnHintDialogClickListener) {
            CommonHintDialog().also {
                it.texts = arrayOf(title, content, tip, cancelText, submitText)
                it.isCancelable = cancelable
                it.onDismiss = onDismiss
                it.listener = listener
            }.show(activity.supportFragmentManager, "CommonHintDialog")
        }
    }
}
