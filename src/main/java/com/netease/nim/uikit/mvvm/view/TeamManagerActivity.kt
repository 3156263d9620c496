/*
 * Lets a team's owner change how members join, who may invite others and who may edit team info,
 * switch member protection on or off, and hand ownership to another member, with an option to
 * leave the team afterwards. start() puts the team id, the Team object and the member accounts
 * into the intent. initWidget reads them back, fills each row from the Team's current values and
 * hooks up the switch. Each permission row opens a MenuDialog built on first use. The chosen
 * option goes to the view model with start, success and failure callbacks that drive a progress
 * dialog, the row text and a toast. An ownership transfer goes through the contact selector, comes
 * back in onActivityResult, and closes the activity with the new creator account as its result.
 */
package com.netease.nim.uikit.mvvm.view

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.quatevio.xiaoxin.commonlibrary.database.SPUtils
import com.quatevio.xiaoxin.commonlibrary.ui.DataBindingViewModelActivity
import com.quatevio.xiaoxin.commonlibrary.ui.ToolBarOptions
import com.quatevio.xiaoxin.commonlibrary.utils.ToastUtil
import com.quatevio.xiaoxin.commonlibrary.utils.UIUtil
import com.quatevio.xiaoxin.commonlibrary.utils.blankj.SizeUtil
import com.netease.nim.uikit.R
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.contact.core.item.ContactIdFilter
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity
import com.netease.nim.uikit.business.team.bean.TeamGuardExtension
import com.netease.nim.uikit.business.team.helper.TeamHelper
import com.netease.nim.uikit.common.ui.dialog.DialogMaker
import com.netease.nim.uikit.common.ui.dialog.MenuDialog
import com.netease.nim.uikit.common.ui.widget.SwitchButton
import com.netease.nim.uikit.databinding.ActivityTeamManagerBinding
import com.netease.nim.uikit.mvvm.vm.TeamManagerViewModel
import com.netease.nim.uikit.utils.XxExtras
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum
import com.netease.nimlib.sdk.team.model.Team

/**
 * Takes its binding and view model from the generic base. Every team change goes through
 * mViewModel, while this class only handles views, dialogs and navigation.
 */
class TeamManagerActivity :
  DataBindingViewModelActivity<ActivityTeamManagerBinding, TeamManagerViewModel>() {

  /**
   * Each dialog is created the first time its row is opened and then kept. The preselected option
   * is therefore read from the Team only once, and later opens reuse the same instance.
   */
  var dialog: MenuDialog? = null
  var inviteDialog: MenuDialog? = null
  var teamInfoDialog: MenuDialog? = null

  /**
   * Both are filled from the launch intent by initIntent. teamId keys every view-model call and
   * the saved guard state, and team supplies the initial row values.
   */
  var teamId: String? = null
  var team: Team? = null
  /**
   * Set only after a successful ownership transfer, to the account that became owner.
   */
  private var creator: String? = null

  /**
   * The team's member accounts from the launch intent. transferGroupFun refuses to start with one
   * or fewer entries and otherwise passes them all to the selector's filter.
   */
  var members: ArrayList<String> = arrayListOf()

  companion object {
    const val TEAM_ID = "TEAM_ID"
    const val TEAM = "TEAM"
    const val MEMBER_ACCOUNTS = "MEMBER_ACCOUNTS"


    // The Team travels as a Serializable extra, matching getSerializableExtra in initIntent. After
    // a successful transfer the caller receives the new creator under XxExtras.CREATOR with
    // RESULT_OK.
    fun start(context: Activity, teamId: String, team: Team, members: ArrayList<String>, requestCode: Int) {
      val intent = Intent(context, TeamManagerActivity::class.java)
      intent.putExtra(TEAM_ID, teamId)
      intent.putExtra(TEAM, team)
      intent.putExtra(MEMBER_ACCOUNTS, members)
      context.startActivityForResult(intent, requestCode)
    }

    /**
     * 群转移选择跳转
     */
    const val REQUEST_CODE_TRANSFER: Int = 1000

    /**
     * 群转移并退群选择跳转
     */
    const val REQUEST_CODE_TRANSFER_QUIT: Int = 1001
  }

  override fun configToolbarOption(options: ToolBarOptions) {
    options.titleResId = R.string.string_team_manager
  }

  override fun getContentLayoutId(): Int {
    return R.layout.activity_team_manager
  }

  /**
   * initIntent must run first because every row below reads team or teamId. With a null team, each
   * TeamHelper call receives null.
   */
  override fun initWidget() {
    super.initWidget()
    initIntent()
    findViewById<View>(R.id.team_authentication_layout).findViewById<TextView>(R.id.item_title).text =
      "入群身份验证"
    findViewById<View>(R.id.team_authentication_layout).findViewById<TextView>(R.id.item_detail).text =
      TeamHelper.getVerifyString(team?.verifyType)

    findViewById<View>(R.id.team_invite_layout).findViewById<TextView>(R.id.item_title).text =
      "邀请他人权限"
    (findViewById<View>(R.id.team_invite_layout).layoutParams as LinearLayout.LayoutParams).topMargin =
      SizeUtil.dp2px(16F)
    findViewById<View>(R.id.team_invite_layout).findViewById<TextView>(R.id.item_detail).text =
      TeamHelper.getInviteModeString(team?.teamInviteMode)

    findViewById<View>(R.id.team_invitee_authen_layout).findViewById<TextView>(R.id.item_title).text =
      "群资料修改权限"
    findViewById<View>(R.id.team_invitee_authen_layout).findViewById<TextView>(R.id.item_detail).text =
      TeamHelper.getInfoUpdateModeString(team?.teamUpdateMode)

    findViewById<View>(R.id.team_trans_group_layout).findViewById<TextView>(R.id.item_title).text =
      "群主管理权转让"
    // The two transfer rows have no current value to show, so their detail hint is blanked instead
    // of set.
    findViewById<View>(R.id.team_trans_group_layout).findViewById<TextView>(R.id.item_detail).let {
      (it as TextView).hint = ""
    }
    (findViewById<View>(R.id.team_trans_group_layout).layoutParams as LinearLayout.LayoutParams).topMargin =
      SizeUtil.dp2px(16F)

    findViewById<View>(R.id.team_trans_group_quit_layout).findViewById<TextView>(R.id.item_title).text =
      "群主管理权转让并退出"
    findViewById<View>(R.id.team_trans_group_quit_layout).findViewById<TextView>(R.id.item_detail).let {
      (it as TextView).hint = ""
    }

    // Guard state comes from the team's extension JSON. If Gson yields null, the switch is
    // checked. Otherwise teamSafeGuard is saved under the team id (an empty key when teamId is
    // null), and only the value 1 checks the switch: state 1 saves 1 and checks it, state 0 saves
    // 0 and unchecks it. With no extension, the switch keeps its layout state and nothing is
    // saved.
    val extension = team?.getExtension()
    if (extension != null) {
      val teamGuardExtension = Gson().fromJson(extension, TeamGuardExtension::class.java)
      if (teamGuardExtension == null) {
        findViewById<SwitchButton>(R.id.advance_member_protect_toggle).setCheck(true)
      } else {
        val state = teamGuardExtension.teamSafeGuard
        SPUtils.saveInt(teamId ?: "", state)
        if (state == 1) {
          findViewById<SwitchButton>(R.id.advance_member_protect_toggle).setCheck(true)
        } else {
          findViewById<SwitchButton>(R.id.advance_member_protect_toggle).setCheck(false)
        }
      }
    }
    // The listener is attached only after the setCheck calls above, so the initial state shown is
    // never sent to the view model.
    mViewBinding.handler = this
    initListener()
  }

  private fun initIntent() {
    intent.apply {
      // Extras are read exactly as start() wrote them. A launch that bypasses start() leaves these
      // values unset.
      teamId = getStringExtra(TEAM_ID)
      team = getSerializableExtra(TEAM) as Team?
      members = getStringArrayListExtra(MEMBER_ACCOUNTS)
    }
  }

  private fun initListener() {
    findViewById<SwitchButton>(R.id.advance_member_protect_toggle).setOnChangedListener(object : SwitchButton.OnChangedListener {
      override fun OnChanged(view: View?, checkState: Boolean) {
        // Each user flip sends the new checked state and the team id to the view model. The saved
        // SPUtils value is not touched here.
        mViewModel.protectToggle(checkState, teamId)
      }
    })
  }


  private fun displayAuthorizationMenu() {
    if (dialog == null) {
      val authenMenuStrings = TeamHelper.createAuthenMenuStrings()
      // The current verify type's value becomes the preselected option, falling back to 0 when the
      // team or its type is null.
      val verify = team?.verifyType?.value ?: 0
      dialog = MenuDialog(this, authenMenuStrings,
        verify, 3, object : MenuDialog.MenuDialogOnButtonClickListener {

          override fun onButtonClick(tag: String?) {
            dialog?.dismiss()
            // Cancel is recognised by comparing its label text. Any other label is mapped back to
            // an enum, and a label that maps to null does nothing.
            if (tag == getString(R.string.cancel)){
              return;
            }
            val verifyTypeEnum = TeamHelper.getVerifyTypeEnum(tag)
            if (verifyTypeEnum!=null){
              // On success only the row text changes. The team field keeps its launch value, so
              // the cached dialog's preselection does not follow the update.
              mViewModel.setAuthorize(teamId, verifyTypeEnum, {
                DialogMaker.showProgressDialog(this@TeamManagerActivity, "")
              }, {
                showAuthenticationText(verifyTypeEnum)
                ToastUtil.showToast(
                  this@TeamManagerActivity,
                  getString(R.string.update_success)
                )
              }, {
                ToastUtil.showToast(
                  this@TeamManagerActivity,
                  getString(R.string.update_failed_n)
                )
              })
            }
          }
        })
    }
    dialog?.show()
  }

  fun showAuthenticationText(type: VerifyTypeEnum?) {
    findViewById<View>(R.id.team_authentication_layout).findViewById<TextView>(R.id.item_detail).text =
      TeamHelper.getVerifyString(type)
  }

  private fun showTeamInfoDialog() {
    // Same flow as the verification menu, but the preselection comes from teamUpdateMode, with 0
    // when it is missing.
    val teamInfoMode = team?.teamUpdateMode?.value ?: 0
    if (teamInfoDialog == null) {
      teamInfoDialog = MenuDialog(this, TeamHelper.createTeamInfoUpdateMenuStrings(),
        teamInfoMode, 2, object : MenuDialog.MenuDialogOnButtonClickListener {
          override fun onButtonClick(tag: String?) {
            teamInfoDialog?.dismiss()
            if (tag == getString(R.string.cancel)){
              return;
            }
            // A label that maps to no update mode skips the view-model call entirely.
            var teamInfoUpdateModeEnum = TeamHelper.getUpdateModeEnum(tag)
            teamInfoUpdateModeEnum?.let { type ->
              mViewModel.updateInfoUpdateMode(type, teamId, {
                DialogMaker.showProgressDialog(this@TeamManagerActivity, getString(R.string.empty))
              }, {
                findViewById<View>(R.id.team_invitee_authen_layout).findViewById<TextView>(R.id.item_detail).text =
                  TeamHelper.getInfoUpdateModeString(type)
                DialogMaker.dismissProgressDialog()
                ToastUtil.showToast(
                  this@TeamManagerActivity,
                  getString(R.string.update_success)
                )
              }, {
                DialogMaker.dismissProgressDialog()
                findViewById<View>(R.id.team_invitee_authen_layout).findViewById<TextView>(R.id.item_detail).text =
                  TeamHelper.getInfoUpdateModeString(type)
                ToastUtil.showToast(
                  this@TeamManagerActivity,
                  getString(R.string.update_failed_n)
                )
              })
            }
          }
        })
    }
    teamInfoDialog?.show()
  }

  fun clickInviteOthers() {
    // Preselection comes from teamInviteMode's value, or 0. As in the other menus, it is fixed
    // when the dialog is first built.
    val invitePermission = team?.teamInviteMode?.value ?: 0
    if (inviteDialog == null) {
      val teamInviteModes = TeamHelper.createInviteMenuStrings()
      inviteDialog = MenuDialog(
        this, teamInviteModes, invitePermission, 2,
        object : MenuDialog.MenuDialogOnButtonClickListener {
          override fun onButtonClick(tag: String?) {
            inviteDialog?.dismiss()
            if (tag == getString(R.string.cancel)){
              return;
            }
            val inviteModeEnum = TeamHelper.getInviteModeEnum(tag)
            inviteModeEnum?.let {
              mViewModel.invitePermission(inviteModeEnum, teamId, {
                DialogMaker.showProgressDialog(this@TeamManagerActivity, getString(R.string.empty))
              }, {
                // The progress dialog is dismissed before the toast and the row text update.
                DialogMaker.dismissProgressDialog()
                ToastUtil.showToast(
                  this@TeamManagerActivity,
                  getString(R.string.update_success)
                )
                findViewById<View>(R.id.team_invite_layout).findViewById<TextView>(R.id.item_detail).text =
                  TeamHelper.getInviteModeString(inviteModeEnum)
              }, {
                ToastUtil.showToast(
                  this@TeamManagerActivity,
                  getString(R.string.update_failed_n)
                )
                DialogMaker.dismissProgressDialog()
              })
            }
          }
        })
    }
    inviteDialog?.show()
  }

  /**
   * 群资料修改权限
   */
  fun clickModifyPermissions() {
    showTeamInfoDialog()
  }

  fun clickAuthentication() {
    displayAuthorizationMenu()
  }

  /**
   * 群转移
   */
  fun groupTransfer() {
    transferGroupFun(false)
  }

  /**
   * 群转移并退出群聊
   */
  fun groupTransferAndQuit() {
    transferGroupFun(true)
  }

  /**
   * Needs at least one member besides the owner. For example, members = [owner] gives size 1, a
   * toast, and no selector. The selector allows exactly one team member under the TRANSFER_OWNER
   * type, and the request code decides whether onActivityResult also leaves the team.
   */
  private fun transferGroupFun(isQuit: Boolean) {
    //这里需要验证数据
    if (members.size <= 1) {
      ToastUtil.showToast(
        this@TeamManagerActivity,
        getString(R.string.team_transfer_without_member)
      )
      return;
    }
    val options = ContactSelectActivity.Option()
    options.title = "选择群转移的对象"
    options.type = ContactSelectActivity.ContactSelectType.TEAM_MEMBER
    options.teamId = teamId
    options.multi = false
    options.maxSelectNum = 1
    options.selectType = ContactSelectActivity.Type.TRANSFER_OWNER

    // The member list is copied into a nullable-element list to match the filter's parameter type.
    val accounts: MutableList<String?> = ArrayList()
    accounts.addAll(members)

    // 过滤
    options.itemFilter = ContactIdFilter(accounts, false)
    if (isQuit) {
      NimUIKit.startContactSelector(this@TeamManagerActivity, options, REQUEST_CODE_TRANSFER_QUIT)
    } else {
      NimUIKit.startContactSelector(this@TeamManagerActivity, options, REQUEST_CODE_TRANSFER)
    }
  }

  /**
   * Only RESULT_OK is handled. Both request codes read the "RESULT_DATA" list and use only its
   * first account, so ["a","b"] transfers to "a". A null or empty list is ignored.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == REQUEST_CODE_TRANSFER) {
        val selectedAccounts = data?.getStringArrayListExtra("RESULT_DATA")
        if (selectedAccounts != null && selectedAccounts.isNotEmpty()) {
          transferTeam(selectedAccounts[0])
        }
      } else if (requestCode == REQUEST_CODE_TRANSFER_QUIT) {
        val selectedAccounts = data?.getStringArrayListExtra("RESULT_DATA")
        if (selectedAccounts != null && selectedAccounts.isNotEmpty()) {
          transferTeam(selectedAccounts[0], true)
        }
      }
    }

  }

  /**
   * Before any server call, the account must be known to the team provider and must not be muted.
   * Otherwise a toast explains why and nothing is sent.
   */
  private fun transferTeam(account: String, isQuit: Boolean = false) {
    val teamMember = NimUIKit.getTeamProvider().getTeamMember(teamId, account);
    if (teamMember == null) {
      Toast.makeText(this, "成员不存在", Toast.LENGTH_SHORT).show()
      return;
    }
    if (teamMember.isMute) {
      Toast.makeText(this, "该成员已被禁言，请先取消禁言", Toast.LENGTH_LONG).show()
      return;
    }

    // The success callback records the creator, sets the result and calls finish(). finish() does
    // not stop this callback, so the toast and the optional quit below still run.
    mViewModel.transferTeam(teamId, account, {
        creator = account;
        val data = Intent()
        data.putExtra(XxExtras.CREATOR, account);
        setResult(Activity.RESULT_OK, data);
        finish()
        ToastUtil.showToast(
          this@TeamManagerActivity,
          getString(R.string.team_transfer_success)
        )

        if (isQuit) {
          // The quit only starts after the transfer has succeeded, so the owner never leaves a
          // team they still own.
          mViewModel.quitTeam(
            teamId, {
              DialogMaker.showProgressDialog(
                this@TeamManagerActivity,
                getString(R.string.empty),
                true
              );
            }, {
              // Removal of the team's recent-contact entry is delayed by 3000 ms, while
              // startTeamSession is called right away with the same team id.
              UIUtil.postDelayed2(Runnable {
                NIMClient.getService(MsgService::class.java)
                  .deleteRecentContact2(teamId, SessionTypeEnum.Team)
              }, 3000)
              NimUIKit.startTeamSession(this@TeamManagerActivity, teamId);
            }, {
              ToastUtil.showToast(
                this@TeamManagerActivity,
                getString(R.string.quit_team_failed)
              )
            })
        }
      }, {
      // On transfer failure no result is set and the activity stays open, so the user can try
      // again.
      ToastUtil.showToast(
        this@TeamManagerActivity,
        getString(R.string.team_transfer_failed)
      )
    })
  }
}
