/*
 * Builds the general settings rows and turns row taps into events for CommonActivity.
 * loadTemplates fills the inherited dataList with separators, line rows and five setting rows
 * whose ids 1 to 5 are the keys the activity switches on. Row 2 shows the current cache size, and
 * row 4 carries the ear-phone mode state. dispatchTemplate posts a tapped row's id through
 * actionEvent. clearCache2 clears the LuceneService cache, changes row 2's detail in place and
 * posts detailEvent so the list redraws.
 */
package com.quatevio.xiaoxin.ui.setting.common

import android.app.Application
import android.arch.lifecycle.MutableLiveData

import com.quatevio.xiaoxin.commonlibrary.factory.vm.BaseAdapterViewModel
import com.quatevio.xiaoxin.commonlibrary.factory.vm.Event
import com.quatevio.xiaoxin.commonlibrary.utils.UIUtil
import com.quatevio.xiaoxin.main.model.SettingTemplate
import com.velnetor.rplib.R
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.lucene.LuceneService

import java.util.ArrayList

class CommonViewModel(application: Application) : BaseAdapterViewModel<SettingTemplate>(application) {

    val actionEvent = MutableLiveData<Event<Int>>()

    val detailEvent = MutableLiveData<Event<SettingTemplate>>()

    /**
     * 调度执行模板
     *
     * @param template 模板
     */
    fun dispatchTemplate(template: SettingTemplate) {
        actionEvent.value = Event(template.id)
    }

    fun clearCache2() {
        // 清除
        val service = NIMClient.getService(LuceneService::class.java)
        service.clearCache()


        // dataList is not reassigned, so its observer does not rebuild the adapter, and
        // detailEvent triggers the redraw instead. If there is no list yet, or no row with id 2,
        // nothing is posted.
        dataList.value?.let { list ->
            list.find { it.id == 2 }?.let {
                it.detail = "0.00 M"

                detailEvent.value = Event(it)
            }
        }
    }

    fun getCacheSizeText(): String {
        val service = NIMClient.getService(LuceneService::class.java)
        // 获取缓存大小
        val cacheSize = service.cacheSize
        // 格式化为 x.xx M
        return String.format("%.2f", cacheSize / 1048576f)

    }

    fun loadTemplates() {
        val list = ArrayList<SettingTemplate>()

        list.add(SettingTemplate.makeSeperator())
        //字体大小
        list.add(SettingTemplate(1, UIUtil.getString(R.string.label_font_size)))
        list.add(SettingTemplate.addLine())

        //清除缓存
        list.add(SettingTemplate(2, UIUtil.getString(R.string.clear), "${getCacheSizeText()} M"))
        list.add(SettingTemplate.addLine())
        //清除聊天记录
        list.add(SettingTemplate(3, UIUtil.getString(R.string.clear_chat_history)))
        list.add(SettingTemplate.addLine())
        //聊天背景
        list.add(SettingTemplate(5, UIUtil.getString(R.string.label_setting_chat_background)))
        list.add(SettingTemplate.makeSeperator())

        //听筒模式设置
        list.add(SettingTemplate(4, UIUtil.getString(R.string.setting_earphone_mode), 2, NimUIKit.isEarPhoneModeEnable()))

        dataList.value = list
    }


}
