/*
 * Shows a scan result: onCreate inflates the layout without a parent, adds it to the base
 * container and binds the view model, while onStart hands the view model this activity each time
 * the screen becomes visible again.
 */
package com.netease.nim.uikit.mvvm.view

import android.databinding.DataBindingUtil
import android.os.Bundle
import com.quatevio.xiaoxin.corelibrary.mvvm.view.ContainerActivity
import com.netease.nim.uikit.R
import com.netease.nim.uikit.databinding.ActivityScanResultBinding
import com.netease.nim.uikit.mvvm.vm.ScanResultViewModel

/**
 * 扫描结果
 */
class ScanResultActivity : ContainerActivity<ScanResultViewModel>() {
    private lateinit var mBinding: ActivityScanResultBinding

    override fun getViewModelClass(): Class<ScanResultViewModel> {
        return ScanResultViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_scan_result, null, false)
        val view = mBinding.root
        addView2Container(view)
        mBinding.model = mViewModel
    }

    override fun onStart() {
        super.onStart()
        mViewModel.onStart(this)
    }
}
