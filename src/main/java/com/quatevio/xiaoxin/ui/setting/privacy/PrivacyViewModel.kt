/*
 * Builds the privacy settings rows and handles their actions for PrivacyActivity. loadSettings
 * fills dataList and reads the current friend verification flag through isNeedAuth.
 * onTemplateClick posts row ids on blackListEvent. updateNeedAuth writes the flag into the user's
 * extension field and reports the result through warningMessage and authEvent.
 */
package com.quatevio.xiaoxin.ui.setting.privacy

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.quatevio.xiaoxin.commonlibrary.factory.data.response.XXHttpResource
import com.quatevio.xiaoxin.commonlibrary.factory.vm.BaseAdapterViewModel
import com.quatevio.xiaoxin.commonlibrary.factory.vm.Event
import com.quatevio.xiaoxin.commonlibrary.utils.UIUtil
import com.quatevio.xiaoxin.commonlibrary.utils.XxUserUtils
import com.quatevio.xiaoxin.main.model.SettingTemplate
import com.velnetor.rplib.R
import com.netease.nim.uikit.business.helper.UserUpdateHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum

class PrivacyViewModel(application: Application) : BaseAdapterViewModel<SettingTemplate>(application) {

    val blackListEvent = MutableLiveData<Event<Int>>()
    val templateClickEvent = MutableLiveData<Event<SettingTemplate>>()
    val authEvent = MutableLiveData<Event<Boolean>>()

    /**
     * Returns false when no user data is stored. Otherwise it reads needAuth from the NIM user
     * extension map: "1" gives true, any other string such as "0" gives false, and a missing user
     * info, map or value gives true.
     */
    fun isNeedAuth(): Boolean {
        val customerInfo = XxUserUtils.getUserData()
        customerInfo?.let {
            val customerNimInfo = NIMClient.getService(UserService::class.java).getUserInfo(it.accid)

            // 未设置 needAuth 时默认需要验证
            val extInfo = customerNimInfo?.extensionMap?.get("needAuth") as? String
            extInfo?.let { auth ->
                return auth == "1"
            }
            return true
        }
        return false
    }

    fun loadSettings() {
        val templates = mutableListOf<SettingTemplate>()
        templates.add(SettingTemplate.makeSeperator())
        // Row id 1 is the verification switch, checked from the stored flag, and id 3 is the
        // black-list entry that the activity reacts to.
        templates.add(SettingTemplate(1, UIUtil.getString(R.string.label_friend_verification), 2, isNeedAuth()))
        templates.add(SettingTemplate(2, UIUtil.getString(R.string.label_friend_verification_tip), 6))
        templates.add(SettingTemplate(3, UIUtil.getString(R.string.label_black_list)))
        templates.add(SettingTemplate(4, UIUtil.getString(R.string.label_black_list_tip), 6))
        dataList.value = templates
    }

    fun onTemplateClick(template: SettingTemplate) {
        // Posts the id of every clicked row, and the activity decides which ids trigger an action.
        blackListEvent.value = Event(template.id)
    }

    /**
     * 更新好友验证设置
     */
    fun updateNeedAuth(needAuth: Boolean) {
        // The "1" and "0" values match the string that isNeedAuth compares against.
        val obj = if (needAuth)
            "{\"needAuth\":\"1\"} "
        else
            "{\"needAuth\":\"0\"}"

        UserUpdateHelper.update(UserInfoFieldEnum.EXTEND, obj, object : RequestCallbackWrapper<Void>() {
            override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                // On success only a message is shown, and the switch keeps the state the user set.
                if (code == 200) {
                    warningMessage.value = XXHttpResource.XXHttpMessage.ofResId(R.string.tip_setting_succeed)

                } else {
                    // On failure, false is posted so the activity unchecks the switch row,
                    // whatever state was requested.
                    authEvent.value = Event(false)
                    warningMessage.value = XXHttpResource.XXHttpMessage.ofResId(R.string.tip_setting_failed)
                }
            }
        })
    }

}
