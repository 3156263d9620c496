/*
 * Shows a QR code image under the toolbar, with a menu item to save it. onCreate must follow
 * super.onCreate, which inflates the toolbar binding that addView2Container uses.
 */
package com.quatevio.xiaoxin.corelibrary.mvvm.view

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.google.zxing.client.android.utils.DisplayUtils
import com.quatevio.xiaoxin.corelibrary.R
import com.quatevio.xiaoxin.corelibrary.databinding.ActivityQrCodeBinding
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.QRCodeViewModel

abstract class QRCodeActivity<T : QRCodeViewModel>
    : ActionBarActivity<T>() {
    lateinit var mBinding: ActivityQrCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_qr_code, null, false)
        addView2Container(mBinding.root)
        mBinding.viewModel = mViewModel
        val layoutParams = mBinding.qrCodeImage.layoutParams
        // Width and height get the same getScreenRatioWidth value with ratio 0.8f, so the image
        // stays square.
        layoutParams.width = DisplayUtils.getScreenRatioWidth(this, 0.8f)
        layoutParams.height = DisplayUtils.getScreenRatioWidth(this, 0.8f)
        mBinding.qrCodeImage.layoutParams = layoutParams
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.qr_code_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // initToolbar registered this activity as the toolbar's menu listener, so the save item
        // from qr_code_menu arrives here. The whole container view is passed to the view model.
        if (item?.itemId == R.id.menu_save_to_local) {
            mViewModel.onSaveToLocal(this, mBinding.container)
        }
        return false
    }
}
