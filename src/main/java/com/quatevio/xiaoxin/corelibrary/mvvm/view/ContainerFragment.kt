/*
 * Base fragment that inflates a container layout and binds a view model to it. onCreateView
 * creates both the binding and mViewModel, so neither is usable earlier. onViewCreated then binds
 * the view model and subscribes the fragment to its alerts.
 */
package com.quatevio.xiaoxin.corelibrary.mvvm.view

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quatevio.xiaoxin.corelibrary.R
import com.quatevio.xiaoxin.corelibrary.databinding.FragmentContainerBinding
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.AbstractFragmentViewModel
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.ContainerFragmentViewModel
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.getFragmentViewModel

abstract class ContainerFragment<T : AbstractFragmentViewModel>
    : AbstractFragment() {

    lateinit var mFragmentContainerBinding: FragmentContainerBinding
    lateinit var mViewModel: T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflated against container without attaching, because the fragment manager adds the
        // returned root itself.
        mFragmentContainerBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_container, container, false)
        mViewModel = getFragmentViewModel(this, getViewModelClass())

        return mFragmentContainerBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must be a ContainerFragmentViewModel even though T only requires
        // AbstractFragmentViewModel, and any other type fails this cast.
        mFragmentContainerBinding.viewModel = mViewModel as ContainerFragmentViewModel
        mViewModel.alertLiveData.observe(this, this)
    }

    open fun getViewModelClass(): Class<T> {
        return ContainerFragmentViewModel::class.java as Class<T>
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
