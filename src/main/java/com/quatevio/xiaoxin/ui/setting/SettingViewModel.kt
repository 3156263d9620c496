/*
 * Builds the fixed list of settings rows for an adapter and turns row taps into one-shot events.
 * loadSettingItems adds rows with ids 1 to 5, places separator and line rows between them, and
 * publishes the list through dataList. selectTemplate posts the tapped template's id to
 * templateClickEvent for an observer to act on.
 */
package com.quatevio.xiaoxin.ui.setting

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.quatevio.xiaoxin.commonlibrary.factory.vm.BaseAdapterViewModel
import com.quatevio.xiaoxin.commonlibrary.factory.vm.Event
import com.quatevio.xiaoxin.commonlibrary.utils.UIUtil
import com.quatevio.xiaoxin.main.model.SettingTemplate
import com.velnetor.rplib.R

class SettingViewModel(application: Application) : BaseAdapterViewModel<SettingTemplate>(application) {

    /**
     * Carries only the tapped row's id, wrapped in Event so an observer can take the content once.
     */
    val templateClickEvent = MutableLiveData<Event<Int>>()

    fun selectTemplate(template: SettingTemplate) {
        templateClickEvent.value = Event(template.id)
    }

    /**
     * The order of the add calls is the order shown on screen. Ids 1–5 are what a click listener
     * receives, so renumbering a row changes which action it triggers.
     */
    fun loadSettingItems() {
        val originList = mutableListOf<SettingTemplate>()
        originList.add(SettingTemplate.makeSeperator())
        originList.add(SettingTemplate(1, UIUtil.getString(R.string.label_safety)))
        originList.add(SettingTemplate.makeSeperator())

        originList.add(SettingTemplate(2, UIUtil.getString(R.string.label_new_message_notify)))
        originList.add(SettingTemplate.addLine())
        originList.add(SettingTemplate(3, UIUtil.getString(R.string.label_privacy)))
        originList.add(SettingTemplate.addLine())
        originList.add(SettingTemplate(4, UIUtil.getString(R.string.label_common)))
        originList.add(SettingTemplate.makeSeperator())


        originList.add(SettingTemplate(5, UIUtil.getString(R.string.label_about)))
        originList.add(SettingTemplate.makeSeperator())
        originList.add(SettingTemplate.makeSeperator())
        originList.add(SettingTemplate.makeSeperator())
        originList.add(SettingTemplate.makeSeperator())

        // Replaces any earlier list as a whole. Setting value directly means this must be called
        // on the main thread.
        dataList.value = originList
    }

}
