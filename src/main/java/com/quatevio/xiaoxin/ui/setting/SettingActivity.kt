/*
 * Settings screen backed by SettingViewModel. initWidget wires the list and a logout footer, and
 * initData loads items and observes three LiveData streams. A row tap calls selectTemplate, which
 * feeds templateClickEvent, and that event's id picks the screen to open. User data is cached in
 * customerData for the logout button. Because mListView and mAdapter are lateinit, initWidget must
 * assign the list before the dataList observer fires.
 */
package com.quatevio.xiaoxin.ui.setting

import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ListView

import com.quatevio.xiaoxin.R
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean
import com.quatevio.xiaoxin.commonlibrary.ui.DataBindingViewModelActivity
import com.quatevio.xiaoxin.commonlibrary.ui.ToolBarOptions
import com.quatevio.xiaoxin.commonlibrary.utils.UIUtil
import com.quatevio.xiaoxin.commonlibrary.utils.XxUserUtils
import com.quatevio.xiaoxin.config.preference.UserPreferences
import com.quatevio.xiaoxin.databinding.ActivitySettingBinding
import com.quatevio.xiaoxin.main.activity.AboutActivity
import com.quatevio.xiaoxin.main.activity.MainActivity
import com.quatevio.xiaoxin.main.activity.NoDisturbActivity
import com.quatevio.xiaoxin.main.activity.XXSafetyActivity
import com.quatevio.xiaoxin.main.adapter.SettingsAdapter
import com.quatevio.xiaoxin.main.model.SettingTemplate
import com.quatevio.xiaoxin.ui.setting.common.CommonActivity
import com.quatevio.xiaoxin.ui.setting.privacy.PrivacyActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService

/**
 * 描述:设置
 */
class SettingActivity : DataBindingViewModelActivity<ActivitySettingBinding, SettingViewModel>(),
        SettingsAdapter.SwitchChangeListener {

    override fun configToolbarOption(options: ToolBarOptions) {
        options.titleResId = R.string.title_setting
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_setting
    }
    /**
     * Assigned in initWidget from the binding.
     */
    private lateinit var mListView: ListView
    /**
     * Assigned only when dataList emits a non-null list; a row click before that would throw.
     */
    private lateinit var mAdapter: SettingsAdapter
    /**
     * Stays null until user data is observed; while it is null, the logout button does nothing.
     */
    private var customerData: CustomerDataBean? = null

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            intent.putExtras(Bundle())
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        // LiveData hands its latest value to an observer when it becomes active, so loading before
        // observing does not lose the list.
        mViewModel.loadSettingItems()
        XxUserUtils.observeUserData().observe(this, Observer {
            customerData = it
        })
        mViewModel.dataList.observe(this, Observer {
            if (it != null) {
                // Each emission builds a new adapter and replaces the old one; this activity
                // serves as both context and SwitchChangeListener.
                mAdapter=SettingsAdapter(this,this, it)
                mListView.adapter = mAdapter
            }

        })
        mViewModel.templateClickEvent.observe(this, Observer {
            // A null event or null content falls through to the empty else branch.
            when (it?.getContentIfNotHandled()) {
                //账户安全
                1 -> {
                    startActivity(Intent(this, XXSafetyActivity::class.java))
                    return@Observer
                }
                //免打扰
                2 -> {
                    // With the toggle on and begin/end of, e.g., 22:00 and 08:00, both are
                    // formatted into label_from_where_to_where; with no config or the toggle off,
                    // label_closed is used.
                    val toggleNotification=
                            (if (UserPreferences.getStatusConfig() != null && UserPreferences.getStatusConfig().downTimeToggle) {
                                String.format(UIUtil.getString(R.string.label_from_where_to_where),
                                        UserPreferences.getStatusConfig().downTimeBegin, UserPreferences.getStatusConfig().downTimeEnd)
                            } else {
                                UIUtil.getString(R.string.label_closed)
                            })
                    // Passes the config, the label just built and request code 1.
                    NoDisturbActivity.startActivityForResult(this, UserPreferences.getStatusConfig(), toggleNotification, 1)
                    return@Observer
                }
                //通用
                4 -> {
                    CommonActivity.start(this)
                    return@Observer
                }
                //隐私
                3 -> {
                    PrivacyActivity.start(this)
                    return@Observer
                }
                //关于
                5 -> {
                    startActivity(Intent(this, AboutActivity::class.java))
                    return@Observer
                }
                else -> {
                }
            }
        })
    }


    override fun initWidget() {
        super.initWidget()
        mListView = mViewBinding.listView
        // Each row's item is cast to SettingTemplate and passed to the view model, which answers
        // through templateClickEvent.
        mListView.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, id ->
            val template = mAdapter.getItem(position) as SettingTemplate
            mViewModel.selectTemplate(template)
        }
        val footView = LayoutInflater.from(this).inflate(R.layout.setting_footview, null)
        mListView.addFooterView(footView)
        val btnLogout=footView.findViewById<View>(R.id.btn_logout) as Button
        btnLogout.text=getString(R.string.label_logout)
        btnLogout.setOnClickListener {
            // The confirm dialog is only shown when user data has been observed.
            customerData?.let { bean ->
                AlertDialog.Builder(this)
                        .setMessage("是否注销当前账号？")
                        .setCancelable(false)
                        .setPositiveButton(R.string.label_logout) { dialog, _ ->
                            dialog.dismiss()
                            // The order is: MainActivity.logout, then the stored user is saved
                            // with isLogin false, then the NIM session is logged out, and last
                            // this screen finishes.
                            MainActivity.logout(this, false)
                            bean.isLogin = false
                            XxUserUtils.updateUserData(bean)
                            NIMClient.getService(AuthService::class.java).logout()
                            finish()
                        }
                        .setNegativeButton(R.string.label_cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .create()
                        .show()
            }
        }
    }

    /**
     * Switch changes from the adapter are received here but ignored.
     */
    override fun onSwitchChange(item: SettingTemplate?, checkState: Boolean) {

    }
}
