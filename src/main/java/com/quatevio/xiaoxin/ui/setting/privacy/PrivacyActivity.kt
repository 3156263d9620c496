/*
 * Shows the privacy settings list and passes user actions to PrivacyViewModel. The view model
 * builds the rows into dataList, and the activity observes that list, wraps it in a
 * SettingsAdapter and binds it to the ListView. A row tap goes to onTemplateClick, whose
 * blackListEvent opens the black list for id 3. A switch toggle goes to updateNeedAuth, and a
 * failure comes back through authEvent to reset the switch.
 */
package com.quatevio.xiaoxin.ui.setting.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ListView
import android.arch.lifecycle.Observer
import com.quatevio.xiaoxin.commonlibrary.ui.DataBindingViewModelActivity
import com.quatevio.xiaoxin.commonlibrary.ui.ToolBarOptions
import com.quatevio.xiaoxin.contact.activity.BlackListActivity
import com.quatevio.xiaoxin.databinding.ActivityPrivacyBinding
import com.quatevio.xiaoxin.main.adapter.SettingsAdapter
import com.quatevio.xiaoxin.main.model.SettingTemplate
import com.velnetor.rplib.R

class PrivacyActivity : DataBindingViewModelActivity<ActivityPrivacyBinding, PrivacyViewModel>(),
        SettingsAdapter.SwitchChangeListener {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PrivacyActivity::class.java)
            intent.putExtras(Bundle())
            context.startActivity(intent)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_privacy
    }

    override fun configToolbarOption(options: ToolBarOptions) {
        options.titleResId = R.string.title_privacy
    }

    lateinit var listView: ListView
    lateinit var adapter: SettingsAdapter

    override fun initData() {
        super.initData()
        mViewModel.loadSettings()

        // Each new list replaces the adapter, so listView must already be assigned in initWidget
        // when this observer fires, or the lateinit access throws.
        mViewModel.dataList.observe(this, Observer {
            it?.let {
                adapter = SettingsAdapter(this, this, it)
                listView.adapter = adapter
            }
        })

        mViewModel.templateClickEvent.observe(this, Observer {
            adapter.notifyDataSetChanged()
        })

        mViewModel.authEvent.observe(this, Observer {
            it?.getContentIfNotHandled()?.let { auth ->
                // 只更新第一个类型为 2 的条目
                for (template in mViewModel.dataList.value as List<SettingTemplate>) {
                    if (template.type == 2) {
                        template.isChecked = auth
                        break
                    }
                }
                adapter.notifyDataSetChanged()
            }
        })

        mViewModel.blackListEvent.observe(this, Observer {
            it?.getContentIfNotHandled()?.let {
                // For example, tapping the black-list row, created with id 3, posts Event(3) and
                // opens BlackListActivity, while any other id is ignored.
                if (it == 3) {
                    BlackListActivity.start(this)
                }
            }
        })
    }

    override fun initWidget() {
        super.initWidget()

        listView = mViewBinding.listView
        listView.setOnItemClickListener { _, _, position, _ ->
            val template = adapter.getItem(position) as SettingTemplate
            mViewModel.onTemplateClick(template)
        }
    }

    /**
     * SettingsAdapter.SwitchChangeListener
     */
    override fun onSwitchChange(item: SettingTemplate?, checkState: Boolean) {
        // Null items are ignored, and only the row with id 1, the friend verification switch,
        // updates the setting.
        item?.id?.let {
            if (it == 1) {
                mViewModel.updateNeedAuth(checkState)
            }
        }
    }
}
