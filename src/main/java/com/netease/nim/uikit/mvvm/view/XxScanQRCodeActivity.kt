/*
 * Binds a generic scan screen to XxScanQRCodeViewModel and turns each map posted on its
 * addCmdLiveData into navigation. A map with "webUrl" opens the web route. Otherwise the "type"
 * value picks the user profile route ("0") or the team join route ("1"), passing the "id" value
 * along. Each route is followed by finishWithTransition. onCreate also pushes the toolbar below
 * the status bar, and the gallery menu item hands photo picking to takePhoto.
 */
package com.netease.nim.uikit.mvvm.view

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.Menu
import android.view.MenuItem
import com.quatevio.xiaoxin.corelibrary.mvvm.view.ScanQRCodeActivity
import com.quatevio.xiaoxin.corelibrary.utils.RouterUtils
import com.netease.nim.uikit.R
import com.netease.nim.uikit.mvvm.vm.XxScanQRCodeViewModel

class XxScanQRCodeActivity : ScanQRCodeActivity<XxScanQRCodeViewModel>() {

    /**
     * Names the same class as the generic argument, which is the type mViewModel has below.
     */
    override fun getViewModelClass(): Class<XxScanQRCodeViewModel> {
        return XxScanQRCodeViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, because the helper reads mActivityActionBarBinding.
        setToolBarTopMargin()

        /**
         * 监听ViewModel中的扫码结果命令，根据结果跳转到对应页面
         */
        mViewModel.addCmdLiveData.observe(this, object : Observer<Map<String, String>> {
            override fun onChanged(map: Map<String, String>?) {
                // A null map is ignored and the scanner stays open.
                map?.let {

                    // "webUrl" wins over "type": a map holding both "webUrl" and "type" = "0"
                    // still opens the web page.
                    if (map.containsKey("webUrl")) {
                        var bundle: Bundle? = null
                        bundle = Bundle()
                        bundle!!.putString("web_url", map.get("webUrl"))
                        RouterUtils.navigate(this@XxScanQRCodeActivity, "/app/web", bundle)
                        // Closing the scanner means Back from the opened page does not return to
                        // it.
                        finishWithTransition()

                    } else {
                        // There is no else branch, so a missing or unknown "type" does nothing.
                        // "0" and "1" are the same codes that MyQRCodeViewModel and
                        // GroupQRCodeViewModel format into their links.
                        when (map.get("type")) {
                            "0" -> {
                                var bundle: Bundle? = null
                                bundle = Bundle()
                                // If the map has no "id", a null account is put in the bundle.
                                bundle!!.putString("account", map["id"])
                                RouterUtils.navigate(this@XxScanQRCodeActivity, "/app/userProfiles", bundle)
                                finishWithTransition()
                            }
                            "1" -> {
                                var bundle: Bundle? = null
                                bundle = Bundle()
                                bundle!!.putString("team_id", map["id"])
                                RouterUtils.navigate(this@XxScanQRCodeActivity, "/app/teamJoin", bundle)
                                finishWithTransition()
                            }

                        }
                    }


                }
            }
        })

    }

    /**
     * 设置ToolBar顶部的外边距
     */
    private fun setToolBarTopMargin() {
        // The cast throws ClassCastException unless the toolbar's parent is a ConstraintLayout.
        // Assigning layoutParams back makes the view apply the new margin.
        mActivityActionBarBinding.toolbar.layoutParams = (mActivityActionBarBinding.toolbar.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = getStatusBarHeight(this@XxScanQRCodeActivity)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.xx_scan_qr_code_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            /*******************顶部菜单栏********************/
            R.id.menu_gallery -> {
                // Only the gallery item is handled; other ids fall through.
                takePhoto.onPickFromGallery()
            }
        }
        // Returns false for every item, including the handled gallery item.
        return false
    }

}
