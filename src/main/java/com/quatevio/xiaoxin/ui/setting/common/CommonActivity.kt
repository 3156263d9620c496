/*
 * Renders the general settings list and carries out what each row asks for. initData asks
 * CommonViewModel to build the rows, then builds a new SettingsAdapter each time dataList changes.
 * Tapping a row calls dispatchTemplate, which sends the row id back through actionEvent. The
 * actionEvent observer maps that id to a screen or a confirm dialog. The switch row reports
 * through onSwitchChange instead. After a cache clear, detailEvent only asks the current adapter
 * to redraw, because the view model edits that row in place.
 */
package com.quatevio.xiaoxin.ui.setting.common

import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ListView
import android.widget.Toast

import com.quatevio.xiaoxin.commonlibrary.ui.DataBindingViewModelActivity
import com.quatevio.xiaoxin.commonlibrary.ui.ToolBarOptions
import com.quatevio.xiaoxin.commonlibrary.utils.UIUtil
import com.quatevio.xiaoxin.databinding.ActivityCommonBinding
import com.quatevio.xiaoxin.main.adapter.SettingsAdapter
import com.quatevio.xiaoxin.main.model.SettingTemplate
import com.quatevio.xiaoxin.ui.setting.bgUpdate.ChatBackgroundActivity
import com.velnetor.rplib.R
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService

/**
 * 通用设置
 */
class CommonActivity : DataBindingViewModelActivity<ActivityCommonBinding, CommonViewModel>(), SettingsAdapter.SwitchChangeListener {

    private lateinit var mListView: ListView

    /**
     * Replaced by a new SettingsAdapter on every dataList change rather than updated.
     */
    private lateinit var mAdapter: SettingsAdapter

    override fun getContentLayoutId(): Int = R.layout.activity_common

    override fun configToolbarOption(options: ToolBarOptions) {
        options.titleResId = R.string.title_common
    }

    override fun initData() {
        super.initData()

        // loadTemplates sets dataList before the observer below is added. LiveData still delivers
        // the current list to the new observer once this activity is started.
        mViewModel.loadTemplates()

        mViewModel.dataList.observe(this, Observer {
            it?.let {
                mAdapter = SettingsAdapter(this, this, it)
                mListView.adapter = mAdapter
            }
        })

        mViewModel.detailEvent.observe(this, Observer {
            // This assumes dataList has already built mAdapter; clearCache2 only fires this after
            // loadTemplates has filled dataList.
            mAdapter.notifyDataSetChanged()
        })

        mViewModel.actionEvent.observe(this, Observer {
            // The ids match those set in CommonViewModel.loadTemplates: 1 is font size, 2 is clear
            // cache, 3 is clear chat history, 5 is the chat background.
            val id = it?.getContentIfNotHandled()
            when (id) {
                // 字体大小
                1 -> {
                    TextSizeChangeActivity.start(this)
                }

                //清除缓存
                2 -> {
                    // Both dialogs use setCancelable(false), so they close only through one of
                    // their two buttons. The clearing call sits in the positive-button lambda, so
                    // nothing is cleared unless the user confirms.
                    AlertDialog.Builder(this)
                            .setMessage("是否要清理缓存？")
                            .setCancelable(false)
                            .setPositiveButton("确认") { dialog, which ->
                                dialog.dismiss()

                                mViewModel.clearCache2()
                                // The toast is shown right after clearCache2 returns. No result
                                // from the clear is checked.
                                UIUtil.showToast("清除成功")
                            }
                            .setNegativeButton("取消") { dialog, which ->
                                dialog.dismiss()
                            }
                            .create().show()
                }
                3 -> {
                    AlertDialog.Builder(this)
                            .setMessage("将清空所有个人和群聊天记录？")
                            .setCancelable(false)
                            .setPositiveButton("确认") { dialog, which ->
                                dialog.dismiss()
                                val service = NIMClient.getService(MsgService::class.java)
                                service.clearMsgDatabase(true)// 将清空所有个人和群聊天记录
                                Toast.makeText(this, 2131755229, Toast.LENGTH_SHORT).show()
                            }
                            .setNegativeButton("取消") { dialog, which ->
                                dialog.dismiss()
                            }
                            .create().show()
                }
                //聊天背景
                5 -> {
                    ChatBackgroundActivity.start(this, null, null)
                }

            }
        })
    }

    override fun initWidget() {
        super.initWidget()
        mListView = mViewBinding.listView
        mListView.setOnItemClickListener { parent, view, position, id ->
            val item = mAdapter.getItem(position) as SettingTemplate
            mViewModel.dispatchTemplate(item)
        }
    }

    override fun onSwitchChange(item: SettingTemplate?, checkState: Boolean) {
        // Only row 4 reacts. checkState is written straight to NimUIKit, and loadTemplates reads
        // it back through isEarPhoneModeEnable the next time the list is built.
        when (item?.id) {
            //听筒模式切换
            4 -> {
                NimUIKit.setEarPhoneModeEnable(checkState)
            }
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, CommonActivity::class.java)
            // This screen takes no arguments, so it is started with an empty extras Bundle.
            intent.putExtras(Bundle())
            context.startActivity(intent)
        }
    }
}
