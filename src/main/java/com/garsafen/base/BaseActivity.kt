/*
 * Inflates the layout set by getLayoutId through data binding and makes the activity the binding's
 * lifecycle owner. It then gets a view model whose class is read from the second generic argument,
 * and only after that calls initView. Both binding accessors throw until onCreate has stored the
 * binding.
 */
package com.garsafen.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.base.viewmodel.typeArg

abstract class BaseActivity<B : ViewDataBinding, VM : BaseViewModel<*>> : AppCompatActivity() {
    private var binding: B? = null
    @get:JvmName("dataBinding")
    val mDataBinding: B get() = binding!!
    lateinit var mViewModel: VM

    fun getMDataBinding(): B = binding!!

    abstract fun getLayoutId(): Int

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        mDataBinding.lifecycleOwner = this
        // The view model is created before initView so that initView can use it.
        mViewModel = ViewModelProvider(this).get(typeArg<VM>(1))
        initView()
    }
}
