/*
 * Holds observable state for a VIP-group tip dialog: banner images, a title, a label and an
 * optional button, with visibility and texts that depend on the tip type. The constructor fills in
 * the values that do not depend on type, which are the image loader, two banner drawables in a
 * fixed order and the end label. init(type) must then be called to decide which parts show and
 * what they say. VipTipLoader lets the banner display in-memory Drawables through Glide.
 */
package com.netease.nim.uikit.mvvm.vm

import android.app.Application
import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.quatevio.xiaoxin.commonlibrary.utils.GlideApp
import com.quatevio.xiaoxin.commonlibrary.utils.GlideRequest
import com.quatevio.xiaoxin.corelibrary.ext.getDrawableWithBounds
import com.quatevio.xiaoxin.corelibrary.ext.getString4
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.AbstractDialogViewModel
import com.netease.nim.uikit.R
import com.netease.nim.uikit.mvvm.view.VipGroupTipDialogFragment
import com.youth.banner.loader.ImageLoader

class VipGroupTipViewModel(application: Application) : AbstractDialogViewModel(application) {
    val imageLoader = ObservableField<VipTipLoader>()
    val images = ObservableField<List<Drawable>>()
    val btnTxt = ObservableField<String>()
    val btnShow = ObservableBoolean(false)
    val bannerShow = ObservableBoolean(true)
    val vipTip = ObservableField<String>()
    var type : VipGroupTipDialogFragment.VipTipType = VipGroupTipDialogFragment.VipTipType.USER
    val titleTxt = ObservableField<String>()
    val labelTxt = ObservableField<String>()

    init {
        imageLoader.set(VipTipLoader())
        images.set(listOf(
                getDrawableWithBounds(R.drawable.vip_group_tip_2),
                getDrawableWithBounds(R.drawable.vip_group_tip_1)
                ))
        vipTip.set(getString4(R.string.end_label))
    }

    fun init(type:VipGroupTipDialogFragment.VipTipType) {
        this.type = type
        // Types are matched by their type values. USER shows the banner with no button, and MASTER
        // shows both with an empty label. END hides the banner and shows the button. Any other
        // value leaves the fields as they were.
        if (type.type == VipGroupTipDialogFragment.VipTipType.USER.type) {
            // 区别于会员，普通用户
            bannerShow.set(true)
            btnShow.set(false)
            titleTxt.set(getString4(R.string.title_master_add_txt))
            labelTxt.set(getString4(R.string.label_user_txt))
        } else if (type.type == VipGroupTipDialogFragment.VipTipType.MASTER.type) {
            // 会员，未认证
            bannerShow.set(true)
            btnShow.set(true)
            btnTxt.set(getString4(R.string.btn_master_txt))
            titleTxt.set(getString4(R.string.title_join_advance_group_txt))
            labelTxt.set("")
        } else if (type.type == VipGroupTipDialogFragment.VipTipType.END.type) {
            // 会员，过期
            bannerShow.set(false)
            btnShow.set(true)
            btnTxt.set(getString4(R.string.btn_end_txt))
            titleTxt.set(getString4(R.string.title_end_txt))
            labelTxt.set("")
        }
    }

    class VipTipLoader : ImageLoader() {
        override fun displayImage(context: Context?, path: Any?, imageView: ImageView) {
            val requests = GlideApp.with(context!!)
            // Requires path to be one of the Drawables placed in images and context to be
            // non-null; otherwise the cast or the !! operator throws.
            val request: GlideRequest<Drawable> = requests.loadDrawable(path as Drawable)
            request.centerCrop()
            request.into(imageView)
        }
    }
}
