/*
 * Binds ViewPictureBean items into wallpaper grid cells, showing a check mark on the selected item
 * and loading the image according to its source. For "RESOURCE" beans the path is a drawable name
 * looked up in the app package, and for "PICTURE" beans it is a file path. Any other source leaves
 * the image view untouched. Every position uses the same layout, so the view type is ignored when
 * creating holders.
 */
package com.quatevio.xiaoxin.ui.setting.bgUpdate

import android.view.View
import com.quatevio.xiaoxin.commonlibrary.factory.data.bean.ViewPictureBean
import com.quatevio.xiaoxin.commonlibrary.utils.UIUtil
import com.quatevio.xiaoxin.commonlibrary.utils.loader.XXImageUtil
import com.quatevio.xiaoxin.commonlibrary.view.widget.recycler.RecyclerBindingAdapter
import com.quatevio.xiaoxin.databinding.ItemWallpaperPictureLayoutBinding
import com.velnetor.rplib.R
import java.io.File

class PictureAdapter : RecyclerBindingAdapter<ViewPictureBean>() {

    override fun getItemLayoutId(position: Int, data: ViewPictureBean?): Int {
        return R.layout.item_wallpaper_picture_layout
    }

    override fun createViewHolder(view: View, type: Int): RecyclerBindingAdapter.ViewHolder<ViewPictureBean> {
        return ViewHolder(view)
    }

    private class ViewHolder(itemView: View) : RecyclerBindingAdapter.ViewHolder<ViewPictureBean>(itemView) {
        override fun bindData(bean: ViewPictureBean?) {
            bean?.let {
                (viewBinding as ItemWallpaperPictureLayoutBinding).run {
                    ivPicture.run {
                        // Set on every bind, because a recycled holder keeps the visibility from
                        // the item it showed before.
                        ivChoice.visibility = if(it.isChecked) View.VISIBLE else View.GONE
                        when (it.source) {
                            "RESOURCE" -> {
                                // getIdentifier returns 0 when no drawable has that name, and that
                                // 0 is passed to loadDrawable unchanged.
                                val id = UIUtil.getResources().getIdentifier(it.path, "drawable", UIUtil.getContext().packageName)
                                XXImageUtil.loadDrawable(context, (this), id)
                            }
                            "PICTURE" -> {
                                val file = File(it.path)
                                XXImageUtil.loadFile(context, (this), file)
                            }
                        }
                    }
                }
            }
        }
    }
}
