/*
 * Inflates the dialog's layout, with or without data binding, and calls initView once the view
 * exists. onStart then styles the window: a transparent background, dimming behind it as
 * isBackgroundDim says, and a full-width bottom placement for BOTTOM_IN.
 */
package com.garsafen.base.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

abstract class AbstractFragmentDialog<B : ViewDataBinding> : DialogFragment() {
    abstract val layoutId: Int
    open var isBackgroundDim = true
    open var animType = FragmentDialogAnimType.DEFAULT
    open val isUseDataBinding = true
    var mDataBinding: B? = null

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With data binding off, mDataBinding stays null and the binding is not tied to a
        // lifecycle.
        if (!isUseDataBinding) return inflater.inflate(layoutId, container, false)
        mDataBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        mDataBinding!!.lifecycleOwner = this
        return mDataBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart; without a dialog, as when the fragment is not shown
        // as one, styling is skipped.
        val window = dialog?.window ?: return
        window.setBackgroundDrawableResource(android.R.color.transparent)
        if (isBackgroundDim) window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // DEFAULT keeps the window's own gravity and size; only BOTTOM_IN docks it to the bottom
        // at full width.
        if (animType == FragmentDialogAnimType.BOTTOM_IN) {
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Allows dismissal after the host has saved its state, where a plain dismiss would throw; the
     * dismissal may be lost if the host is restored.
     */
    fun disMissDialog() = dismissAllowingStateLoss()
}
