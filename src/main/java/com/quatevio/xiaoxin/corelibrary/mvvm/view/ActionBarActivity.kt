/*
 * Wraps a subclass's content in a layout with a toolbar, on top of the plain container activity.
 * ContainerActivity.onCreate sets the container layout and creates mViewModel. This class's
 * onCreate then inflates the toolbar layout and binds the view model to it, so addView2Container
 * may only be called after super.onCreate. onPostCreate installs the toolbar as the support action
 * bar and sends its navigation and menu clicks back here. The back key and the navigation icon
 * each finish the activity only when the view model's onBackPressed returns true.
 */
package com.quatevio.xiaoxin.corelibrary.mvvm.view

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.quatevio.xiaoxin.corelibrary.R
import com.quatevio.xiaoxin.corelibrary.databinding.ActivityActionBarBinding
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.ActionBarActivityViewModel

abstract class ActionBarActivity<T : ActionBarActivityViewModel>
    : ContainerActivity<T>()
    , View.OnClickListener
    , Toolbar.OnMenuItemClickListener {

    lateinit var mActivityActionBarBinding: ActivityActionBarBinding

    // Puts the action bar layout into the container and the given view inside it
    override fun addView2Container(view: View) {
        super.addView2Container(mActivityActionBarBinding.root)
        view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The subclass view goes into flContainer, beneath the toolbar layout, rather than
        // straight into the container.
        mActivityActionBarBinding.flContainer.addView(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_action_bar
    }

    override fun getViewModelClass(): Class<T> {
        return ActionBarActivityViewModel::class.java as Class<T>
    }

    fun initToolbar() {
        setSupportActionBar(mActivityActionBarBinding.toolbar)
        // setSupportActionBar must run first, because supportActionBar is read right after it and
        // the !! throws if it is still null.
        mActivityActionBarBinding.toolbar.actionbar = supportActionBar!!
        mActivityActionBarBinding.toolbar.setNavigationOnClickListener(this)
        mActivityActionBarBinding.toolbar.setOnMenuItemClickListener(this)
    }

    override fun onBackPressed() {
        // Does not call super, so ContainerActivity's progress bar hiding is skipped. A false
        // result from the view model keeps the activity open.
        if (mViewModel.onBackPressed()) {
            finishWithTransition()
        }
    }

    override fun onClick(v: View?) {
        if (mViewModel.onBackPressed()) {
            finishWithTransition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityActionBarBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_action_bar, null, false)
        mActivityActionBarBinding.viewModel = mViewModel
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initToolbar()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return false
    }
}
