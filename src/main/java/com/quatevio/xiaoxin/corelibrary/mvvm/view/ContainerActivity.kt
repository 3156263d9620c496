/*
 * Base activity that shows a single full-size container and hands its behaviour to a view model.
 * onCreate sets the container layout as content and obtains mViewModel for the class that
 * getViewModelClass names, so subclasses can use both once super.onCreate returns. onPostCreate
 * starts observing the view model's progress and alert live data. Activity results and options
 * menu selections are forwarded to the view model.
 */
package com.quatevio.xiaoxin.corelibrary.mvvm.view

import android.arch.lifecycle.Observer
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.quatevio.xiaoxin.corelibrary.R
import com.quatevio.xiaoxin.corelibrary.databinding.ActivityContainerBinding
import com.quatevio.xiaoxin.corelibrary.ext.hideKeyboard
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.ContainerActivityViewModel
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.getActivityViewModel

abstract class ContainerActivity<T : ContainerActivityViewModel>
    : AbstractActivity() {

    lateinit var mActivityContainerBinding: ActivityContainerBinding
    lateinit var mViewModel: T

    open fun addView2Container(view: View) {
        view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mActivityContainerBinding.container.addView(view)
    }

    open fun getLayoutId() : Int {
        return R.layout.activity_container
    }

    open fun getViewModelClass(): Class<T> {
        // Subclasses with a more specific view model override this so that onCreate requests their
        // class.
        return ContainerActivityViewModel::class.java as Class<T>
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mViewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        hideProgressBar()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityContainerBinding = DataBindingUtil.setContentView(this, R.layout.activity_container)
        mViewModel = getActivityViewModel(this, getViewModelClass())
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The view model's result is returned as is, and the superclass handler is never
        // consulted.
        return mViewModel.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        mViewModel.showProgressBar.observe(this, Observer<Boolean> {
            // A false or null value hides the progress bar.
            if (it == true) {
                showProgressBar()
            } else {
                hideProgressBar()
            }
        })
        // The activity is both lifecycle owner and observer, so it receives the alerts the view
        // model posts while it is active.
        mViewModel.alertLiveData.observe(this, this)
        // Tapping the container's own background hides the soft keyboard.
        mActivityContainerBinding.container.setOnClickListener { hideKeyboard() }
    }

    fun showProgressBar() {
    }

    fun hideProgressBar() {
    }
}
