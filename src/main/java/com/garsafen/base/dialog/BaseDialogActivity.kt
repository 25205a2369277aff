/*
 * Calls setDataBinding and then initView in onCreate, so binding setup is done before view setup
 * runs.
 */
package com.garsafen.base.dialog

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseDialogActivity : AppCompatActivity() {
    abstract fun setDataBinding()

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDataBinding()
        initView()
    }
}
