/*
 * Lets layouts bind an onClick attribute to a listener; a null listener removes the view's current
 * one.
 */
package com.garsafen.base.adapter

import android.view.View
import androidx.databinding.BindingAdapter

object CommonBindingAdapters {
    @JvmStatic
    @BindingAdapter("onClick")
    fun setOnClick(view: View, listener: View.OnClickListener?) = view.setOnClickListener(listener)
}
