/*
 * Shows a picture named by the "image_path" extra: onCreate binds the layout to the view model
 * with this activity as click handler, then init copies the path into the model's image field.
 */
package com.netease.nim.uikit.mvvm.view

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.quatevio.xiaoxin.corelibrary.mvvm.view.ActionBarActivity
import com.netease.nim.uikit.R
import com.netease.nim.uikit.databinding.ActivityPhotoBinding
import com.netease.nim.uikit.mvvm.vm.PhotoViewModel

/**
 * 查看图片
 */
class PhotoActivity : ActionBarActivity<PhotoViewModel>() {
    private lateinit var mBinding: ActivityPhotoBinding

    override fun getViewModelClass(): Class<PhotoViewModel> {
        return PhotoViewModel::class.java
    }

    /**
     * 初始化，读取图片路径
     */
    private fun init() {
        val extras = intent.extras
        if (extras != null) {
            val imagePath = extras.getString("image_path")
            // Missing extras or a null or empty path leave the image field untouched.
            if (!TextUtils.isEmpty(imagePath)) {
                mViewModel.image.set(imagePath)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_photo, null, false)
        val view = mBinding.root
        addView2Container(view)
        mBinding.model = mViewModel
        mBinding.handler = this
        init()
    }

    /**
     * Layout click handler that finishes the screen with the base class's transition.
     */
    fun onExit(view: View) {
        finishWithTransition()
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    fun onLongClick(view: View): Boolean {
        return false
    }
}
