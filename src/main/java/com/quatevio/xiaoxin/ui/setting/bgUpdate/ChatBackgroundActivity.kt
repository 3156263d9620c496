/*
 * Lets the user choose a chat wallpaper from a bundled grid or from the device gallery, either for
 * one session or, with no session id, as the default background. The session id is read from the
 * extras and handed to ChatBackgroundViewModel, which loads the list and drives navigation through
 * pickImageEvent and viewPictureEvent observed here. A gallery pick uses request code 2 and opens
 * a preview of the chosen file. Any preview uses request code 4, and when the view model reports 4
 * the screen shows a success toast and closes.
 */
package com.quatevio.xiaoxin.ui.setting.bgUpdate

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.quatevio.xiaoxin.commonlibrary.factory.data.bean.ViewPictureBean
import com.quatevio.xiaoxin.commonlibrary.ui.DataBindingViewModelActivity
import com.quatevio.xiaoxin.commonlibrary.ui.ToolBarOptions
import com.quatevio.xiaoxin.commonlibrary.utils.UIUtil
import com.quatevio.xiaoxin.commonlibrary.view.widget.recycler.RecyclerBindingAdapter
import com.quatevio.xiaoxin.databinding.ActivityChatBackgroundBinding
import com.quatevio.xiaoxin.ui.setting.bgUpdate.picture.ViewPictureActivity
import com.velnetor.rplib.R
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity
import com.netease.nim.uikit.common.util.storage.StorageType
import com.netease.nim.uikit.common.util.storage.StorageUtil
import com.netease.nim.uikit.common.util.string.StringUtil
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class ChatBackgroundActivity : DataBindingViewModelActivity<ActivityChatBackgroundBinding, ChatBackgroundViewModel>() {

    private var sessionId: String? = null
    private var sessionType: SessionTypeEnum? = null

    private var choiceFunctionView: View? = null
    private var recycler: RecyclerView? = null

    override fun getContentLayoutId() = R.layout.activity_chat_background

    override fun configToolbarOption(options: ToolBarOptions) {
        options.titleResId = R.string.title_chat_background_setting
    }

    override fun initArgs(bundle: Bundle): Boolean {
        sessionId = bundle.getString("KEY_EXTRA_SESSION_ID")
        // The nullable cast accepts a missing key, because start only writes both keys when both
        // values are non-null.
        sessionType = bundle.getSerializable("KEY_EXTRA_SESSION_TYPE") as SessionTypeEnum?
        return super.initArgs(bundle)
    }

    /**
     * Observers are registered before loadWallpapers, so the first list reaches them. sessionId is
     * set first so the saved choice for that session gets marked.
     */
    override fun initData() {
        super.initData()
        mViewModel.pickImageEvent.observe(this, Observer { event ->
            event?.getContentIfNotHandled()?.let {
                // Each pick gets a fresh temporary output file named from a random UUID string.
                val sdCardPath = StorageUtil.getWritePath(StringUtil.get32UUID() + ".jpg", StorageType.TYPE_TEMP)
                // Request code 2 matches the branch in ChatBackgroundViewModel.onActivityResult
                // that turns the picked photo into a preview event. Cropping is off.
                startPickImage(2, false, sdCardPath)
            }
        })
        mViewModel.viewPictureEvent.observe(this, Observer { event ->
            event?.getContentIfNotHandled()?.let {
                // The "PICTURE" source makes PictureAdapter and the preview treat the value as a
                // file path rather than a drawable name.
                val viewPictureBean = ViewPictureBean("PICTURE", it)
                ViewPictureActivity.start(this, viewPictureBean, 4)
            }
        })
        // Items are appended only when adapter.value is already set, which initWidget does.
        mViewModel.dataList.observe(this, Observer {
            it?.let {
                mViewModel.adapter.value?.run {
                    append(it)
                }
            }
        })
        mViewModel.sessionId = sessionId
        mViewModel.loadWallpapers()
    }

    override fun initWidget() {
        super.initWidget()

        // A tap only raises an event in the view model. Opening the picker is left to the
        // pickImageEvent observer above.
        choiceFunctionView = mViewBinding.choiceFunctionView.apply {
            setOnClickListener({
                mViewModel.requestPickImage()
            })
        }

        val recyclerView = mViewBinding.recycler.apply {
            // Three columns per row.
            layoutManager = GridLayoutManager(this@ChatBackgroundActivity, 3)
        }

        recycler = recyclerView
        val adapter = PictureAdapter()
        recyclerView.adapter = adapter

        // Tapping a bundled wallpaper uses request code 4, the same code as the gallery preview,
        // so both routes end in the same result handling.
        adapter.listener = object : RecyclerBindingAdapter.AdapterListenerImpl<ViewPictureBean>() {
            override fun onItemClick(viewHolder: RecyclerBindingAdapter.ViewHolder<*>?, data: ViewPictureBean?) {
                super.onItemClick(viewHolder, data)
                data?.let {
                    ViewPictureActivity.start(this@ChatBackgroundActivity, data, 4)
                }
            }
        }
        // Publishing the adapter is what lets the dataList observer reach it.
        mViewModel.adapter.value = adapter
    }

    private fun startPickImage(requestCode: Int, crop: Boolean, outPath: String) {
        PickImageActivity.start(this, requestCode, 1, outPath, crop, 1, true, false, 1920, 1080)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The view model returns the request code it handled, or 0. Only 4 means the preview
        // screen returned OK.
        val result = mViewModel.onActivityResult(requestCode, resultCode, data)
        if (result == 4) {
            UIUtil.showToastResource(R.string.label_config_succeed)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, sessionId: String?, sessionType: SessionTypeEnum?) {
            val intent = Intent(context, ChatBackgroundActivity::class.java)
            val bundle = Bundle()
            // If either value is missing, neither extra is written, and the screen runs with a
            // null session id, which the view model treats as the default background.
            if (sessionId != null && sessionType != null) {
                bundle.run {
                    putString("KEY_EXTRA_SESSION_ID", sessionId)
                    putSerializable("KEY_EXTRA_SESSION_TYPE", sessionType)
                }
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
