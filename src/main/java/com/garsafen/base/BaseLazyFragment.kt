/*
 * Inflates a data-binding layout, creates a view model from the subclass's second generic
 * argument, and calls onFragmentFirstVisible on the first resume after each view creation. While
 * the view exists, a connectivity callback passes network gains and losses to networkStatusMonitor
 * on the main thread. onDestroyView unregisters that callback.
 */
package com.garsafen.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garsafen.base.viewmodel.BaseViewModel
import com.garsafen.base.viewmodel.typeArg

abstract class BaseLazyFragment<B : ViewDataBinding, VM : BaseViewModel<*>> : Fragment() {
    abstract val layoutId: Int
    private var binding: B? = null
    @get:JvmName("dataBinding")
    val mDataBinding: B get() = binding!!
    lateinit var mViewModel: VM
    private var firstVisible = true
    private var netCallback: ConnectivityManager.NetworkCallback? = null

    fun getMDataBinding(): B = binding!!

    open fun onFragmentFirstVisible() {}

    open fun networkStatusMonitor(connect: Boolean) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ViewModelProvider(this) scopes the view model to the fragment rather than its view, so
        // the model outlives a recreated view.
        mViewModel = ViewModelProvider(this).get(typeArg<VM>(1))
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        mDataBinding.lifecycleOwner = this
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A request built with no criteria matches any network, and its callbacks arrive off the
        // main thread, so they go through post.
        netCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) { post(true) }
            override fun onLost(network: Network) { post(false) }
        }.also { cm.registerNetworkCallback(NetworkRequest.Builder().build(), it) }
        return mDataBinding.root
    }

    private fun post(connect: Boolean) {
        // The view is checked again when the task runs, so a status that lands after onDestroyView
        // is dropped; if there is no view at posting time, nothing is posted.
        view?.post { if (view != null) networkStatusMonitor(connect) }
    }

    override fun onResume() {
        super.onResume()
        if (firstVisible) {
            firstVisible = false
            onFragmentFirstVisible()
        }
    }

    override fun onDestroyView() {
        netCallback?.let { (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it) }
        netCallback = null
        // Resetting the flag makes onFragmentFirstVisible fire again once the view is recreated,
        // for example when the fragment returns from the back stack.
        firstVisible = true
        super.onDestroyView()
    }
}
