/*
 * Lets a user switch a team between the normal and advance red-packet group grades with one
 * switch. initView reads the team id, fetches the current grade and mirrors it on the switch.
 * Flips made by hand call toggleRedpackGroup, which sends the new grade and, on success, posts a
 * team announcement. The isHandOpenToggle flag is shared by the switch listener, setSwitchQuietly
 * and the grade callbacks, and marks switch changes made by code so that they send no request.
 */
package com.netease.nim.uikit.mvvm.view

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.TextUtils
import com.quatevio.xiaoxin.commonlibrary.data.redpack.EmptyModel
import com.quatevio.xiaoxin.commonlibrary.data.redpack.RedpackGroupGradeModel
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult
import com.quatevio.xiaoxin.commonlibrary.http.net.redpack.RedpackCommonUtils
import com.quatevio.xiaoxin.commonlibrary.view.widget.SwitchButton
import com.quatevio.xiaoxin.corelibrary.mvvm.view.ActionBarActivity
import com.netease.nim.uikit.R
import com.netease.nim.uikit.business.session.constant.AdvanceGroupGrade
import com.netease.nim.uikit.databinding.ActivityVipGroupSettingBinding
import com.netease.nim.uikit.mvvm.vm.VipGroupSettingViewModel
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class VipGroupSettingActivity : ActionBarActivity<VipGroupSettingViewModel>() {
    lateinit var mBinding: ActivityVipGroupSettingBinding

    /**
     * Taken from the "team_id" extra; the network calls unwrap it with !!, so starting the screen
     * without that extra throws.
     */
    private var teamId: String? = null
    private var switchButton: SwitchButton? = null
    // 为false时，开关的下一次变化由代码设置，不发起切换请求
    private var isHandOpenToggle = false

    override fun getViewModelClass(): Class<VipGroupSettingViewModel> {
        return VipGroupSettingViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onLightThemeInit();
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_vip_group_setting, null, false)
        val view = mBinding.root
        addView2Container(view)
        mBinding.model = mViewModel
        mBinding.handler = this
        initView()
    }

    private fun initView() {
        teamId = intent.getStringExtra("team_id")
        // A nullable cast: if the layout has no such view, the switch stays null and every
        // switchButton?. call is skipped.
        switchButton = mBinding.root.findViewById(R.id.redpack_advance_group_toggle) as SwitchButton?
        initAdvanceGroup()
        // Hand flips map to grades: on gives the advance grade and off gives the normal grade.
        // While the flag is false, a change sends nothing and only sets the flag back to true, so
        // exactly one change is swallowed.
        switchButton?.setOnCheckedChangeListener(SwitchButton.OnCheckedChangeListener { switchButton, isChecked ->
            if (isHandOpenToggle) {
                if (isChecked) {
                    toggleRedpackGroup(AdvanceGroupGrade.ADVANCE_GROUP.value)
                } else {
                    toggleRedpackGroup(AdvanceGroupGrade.NORMAL_GROUP.value)
                }
            } else {
                isHandOpenToggle = true
            }
        })
    }

    private fun initAdvanceGroup() {
        // The reply is observed on the main thread, so the switch is only touched from the UI
        // thread.
        RedpackCommonUtils.getGroupGrade(teamId!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<RedpackGroupGradeModel>> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(baseResponse: HttpResult<RedpackGroupGradeModel>) {
                        if (baseResponse.isSuccess) {
                            var grade: String = baseResponse.data.grade
                            // A grade equal to neither value leaves both the switch and the flag
                            // untouched. Because the flag starts false, the user's first flip
                            // afterwards is then swallowed by the listener and sends no request.
                            if (TextUtils.equals(grade, AdvanceGroupGrade.NORMAL_GROUP.value)) {
                                // 普通群
                                setSwitchQuietly(false)
                            } else if (TextUtils.equals(grade, AdvanceGroupGrade.ADVANCE_GROUP.value)) {
                                // vip群
                                setSwitchQuietly(true)
                            }
                        } else {
                            // A failed reply, or an error, shows the group as normal.
                            setSwitchQuietly(false)
                        }
                    }

                    override fun onError(e: Throwable) {
                        setSwitchQuietly(false)
                    }

                    override fun onComplete() {

                    }

                })
    }

    /**
     * Sets the switch without sending a grade. The flag is set after setChecked, so the next user
     * toggle sends a request.
     */
    private fun setSwitchQuietly(checked: Boolean) {
        // Clearing the flag around setChecked makes any change event raised by that call fall into
        // the listener's else branch, so no grade request goes out.
        isHandOpenToggle = false
        switchButton?.setChecked(checked)
        isHandOpenToggle = true
    }

    /**
     * Sends the new grade. On success the switch is set to match and an announcement posted;
     * otherwise the switch is set back without sending another request.
     */
    fun toggleRedpackGroup(grade: String) {
        RedpackCommonUtils.updateGroupGrade(teamId!!, grade)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<EmptyModel>> {
                    override fun onNext(t: HttpResult<EmptyModel>) {
                        if (t.isSuccess) {
                            // The requested grade decides both the switch position and which
                            // announcement string is posted; for example, the advance grade turns
                            // the switch on and posts xx_open_advance_group.
                            switchButton?.setChecked(TextUtils.equals(grade, AdvanceGroupGrade.ADVANCE_GROUP.value))
                            if (TextUtils.equals(grade, AdvanceGroupGrade.ADVANCE_GROUP.value)) {
                                sendGroupAnnounce(getString(R.string.xx_open_advance_group))
                            } else {
                                sendGroupAnnounce(getString(R.string.xx_close_advance_group))
                            }
                        } else {
                            // Reverts the hand flip: a failed request for the advance grade leaves
                            // the switch off, and a failed request for the normal grade leaves it
                            // on.
                            setSwitchQuietly(!TextUtils.equals(grade, AdvanceGroupGrade.ADVANCE_GROUP.value))
                        }
                    }

                    override fun onError(e: Throwable) {
                        setSwitchQuietly(!TextUtils.equals(grade, AdvanceGroupGrade.ADVANCE_GROUP.value))
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                })
    }

    private fun sendGroupAnnounce(content: String) {
        // Writes the text as the team's announcement through the NIM team service; all three
        // callbacks are empty, so the outcome does not change the screen.
        NIMClient.getService(TeamService::class.java).updateTeam(teamId, TeamFieldEnum.Announcement, content)
                .setCallback(object : RequestCallback<Void> {
                    override fun onSuccess(param: Void?) {

                    }

                    override fun onFailed(code: Int) {

                    }

                    override fun onException(exception: Throwable?) {

                    }

                })
    }
}
