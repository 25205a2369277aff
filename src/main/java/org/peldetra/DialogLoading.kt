/*
 * A loading dialog that the user cannot cancel. show casts the given Activity to FragmentActivity,
 * so it must be one, and returns the shown instance.
 */
package org.peldetra

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.garsafen.base.dialog.AbstractFragmentDialog
import com.mo.cac.R
import com.mo.cac.databinding.DialogLoadingBinding

class DialogLoading : AbstractFragmentDialog<DialogLoadingBinding>() {
    override val layoutId = R.layout.dialog_loading

    override fun initView() {
        isCancelable = false
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity): DialogLoading = DialogLoading().also {
            it.show((activity as FragmentActivity).supportFragmentManager, "DialogLoading")
        }
    }
}
