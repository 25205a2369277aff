/*
 * An agreement prompt that cannot be cancelled. Agreeing closes the dialog and then runs the
 * callback given to show. Declining finishes the hosting activity instead of closing the dialog.
 */
package org.peldetra

import androidx.fragment.app.FragmentActivity
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.mo.cac.R
import com.mo.cac.databinding.DialogUserAgreementBinding

class UserAgreementDialog : AbstractFragmentDialog<DialogUserAgreementBinding>() {
    override val layoutId = R.layout.dialog_user_agreement
    private var onAgree: () -> Unit = {}

    override fun initView() {
        isCancelable = false
        mDataBinding?.tvAgree?.setOnClickListener {
            disMissDialog()
            onAgree()
        }
        // activity is null once the dialog is detached, and then declining does nothing.
        mDataBinding?.tvDecline?.setOnClickListener { activity?.finish() }
    }

    companion object {
        fun show(activity: FragmentActivity, onAgree: () -> Unit) {
            UserAgreementDialog().also { it.onAgree = onAgree }.show(activity.supportFragmentManager, "user_agreement")
        }
    }
}
