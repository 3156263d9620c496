/*
 * Gives a fragment a toolbar above its content. The base onCreateView builds the container view
 * and the view model. This class nests that view inside flContainer of the toolbar layout and
 * returns the toolbar layout as the fragment's root. Once the view exists, the same view model is
 * bound to the toolbar layout. Once the activity is created, the toolbar becomes the host's
 * support action bar, but only when the view model's showToolbar is true.
 */
package com.quatevio.xiaoxin.corelibrary.mvvm.view

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quatevio.xiaoxin.corelibrary.R
import com.quatevio.xiaoxin.corelibrary.databinding.FragmentActionBarBinding
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.ActionBarFragmentViewModel

abstract class ActionBarFragment<T : ActionBarFragmentViewModel>
    : ContainerFragment<T>(), View.OnClickListener {

    lateinit var mFragmentActionBarBinding: FragmentActionBarBinding

    override fun getViewModelClass(): Class<T> {
        return ActionBarFragmentViewModel::class.java as Class<T>
    }

    fun initActionBar() {
        // Does nothing while detached, and the host must be an AbstractActivity or the cast
        // throws. Inside run, this is the activity, hence the qualified this@ActionBarFragment for
        // the click listener.
        activity?.let {
            (it as AbstractActivity).run {
                setSupportActionBar(mFragmentActionBarBinding.toolbar)
                mFragmentActionBarBinding.toolbar.setNavigationOnClickListener(this@ActionBarFragment)
                mFragmentActionBarBinding.toolbar.actionbar = supportActionBar!!
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (mViewModel.showToolbar.get()) {
            initActionBar()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = super.onCreateView(inflater, container, savedInstanceState)
        // The content view goes into flContainer, beneath the toolbar.
        mFragmentActionBarBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_action_bar, null, false)
        contentView?.let { mFragmentActionBarBinding.flContainer.addView(it) }
        return mFragmentActionBarBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mFragmentActionBarBinding.viewModel = mViewModel
    }

    override fun onClick(v: View?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
