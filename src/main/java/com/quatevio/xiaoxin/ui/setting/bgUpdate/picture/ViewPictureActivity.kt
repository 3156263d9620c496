/*
 * Shows a chosen wallpaper full-screen and hands it back to the caller once the user accepts it
 * with the toolbar's right button. start puts a ViewPictureBean into the intent under
 * KEY_EXTRA_PICTURE and launches for a result, and initArgs reads it back into mWallpaper.
 * initWidget depends on initArgs having run first, because it reads the bean's source to load the
 * image from a file path or from a drawable name. The right button calls the view model's
 * useChoicePicture. initData observes the view model's result, then sets RESULT_OK with the bean
 * under KEY_EXTRA_RESULT_WALLPAPER and finishes.
 */
package com.quatevio.xiaoxin.ui.setting.bgUpdate.picture

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.quatevio.xiaoxin.commonlibrary.factory.data.bean.ViewPictureBean
import com.quatevio.xiaoxin.commonlibrary.factory.vm.Event
import com.quatevio.xiaoxin.commonlibrary.ui.DataBindingViewModelActivity
import com.quatevio.xiaoxin.commonlibrary.ui.ToolBarOptions
import com.quatevio.xiaoxin.commonlibrary.utils.UIUtil
import com.quatevio.xiaoxin.commonlibrary.utils.loader.XXImageUtil
import com.quatevio.xiaoxin.databinding.ActivityViewPictureBinding
import com.velnetor.rplib.R

import java.io.File

class ViewPictureActivity : DataBindingViewModelActivity<ActivityViewPictureBinding, ViewPictureViewModel>() {
    /**
     * Filled only from the launching intent. The same object goes to useChoicePicture, which may
     * rewrite its path.
     */
    private lateinit var mWallpaper: ViewPictureBean
    private lateinit var rightFunctionView: TextView
    private lateinit var backgroundView: ImageView


    companion object {

        /**
         * 使用activity和request code启动
         *
         * @param activity    上下文
         * @param requestCode 请求返回的Code
         */
        fun start(activity: Activity, wallpaper: ViewPictureBean, requestCode: Int) {
            val intent = Intent(activity, ViewPictureActivity::class.java)
            val bundle = Bundle()
            // This key must match the one read in initArgs.
            bundle.putSerializable("KEY_EXTRA_PICTURE", wallpaper)
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_view_picture;
    }

    override fun configToolbarOption(options: ToolBarOptions) {
        options.titleResId = R.string.title_chat_background
    }

    override fun initArgs(bundle: Bundle): Boolean {
        // The cast throws if the extra is missing or holds another type, so this screen has to be
        // opened through start.
        mWallpaper = bundle.getSerializable("KEY_EXTRA_PICTURE") as ViewPictureBean
        return super.initArgs(bundle)
    }

    override fun initData() {
        super.initData()
        mViewModel.resultLiveData.observe(this, Observer {
            it?.let {
                // Acts only when getContentIfNotHandled yields a bean. The caller reads that bean
                // back from KEY_EXTRA_RESULT_WALLPAPER in its result intent.
                it.getContentIfNotHandled()?.let {
                    var intent = Intent()
                    intent.putExtra("KEY_EXTRA_RESULT_WALLPAPER", it)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        })
    }

    override fun initWidget() {
        super.initWidget()

        mViewBinding.toolbarRightFunction.setOnClickListener {
            // For a PICTURE source, the view model copies the file and points mWallpaper.path at
            // the copy before it reports the bean.
            mViewModel.useChoicePicture(mWallpaper)
        }

        rightFunctionView = mViewBinding.toolbarRightFunction
        backgroundView = mViewBinding.ivBackground


        // A null source, or any value other than PICTURE or RESOURCE, leaves the background
        // unloaded.
        if (mWallpaper.source != null) {
            when {
                mWallpaper.source.equals("PICTURE") -> {
                    val file = File(mWallpaper.path)
                    XXImageUtil.loadFile(backgroundView.context, backgroundView, file)
                }
                mWallpaper.source.equals("RESOURCE") -> {
                    var url = mWallpaper.path

                    // For RESOURCE, path holds a drawable name looked up in this app's package.
                    // getIdentifier returns 0 when no drawable has that name.
                    val resId = UIUtil.getResources().getIdentifier(url, "drawable", UIUtil.getContext().packageName)
                    XXImageUtil.loadDrawable(backgroundView.context, backgroundView, resId)
                }
            }
        }

    }



}
