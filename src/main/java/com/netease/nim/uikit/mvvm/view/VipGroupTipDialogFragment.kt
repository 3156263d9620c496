/*
 * Shows one of three tip dialogs about advance groups, chosen by the "type" argument. initView
 * maps that code to a VipTipType, passes it to the view model and, for the USER and END tips,
 * records in AdvanceGroupExCache that the tip was shown. The bound handlers onBtnClick and onClose
 * then act on the stored type. For the MASTER tip they record a per-team entry through
 * SpSaveMapUtils via savaTeamClickStatus.
 */
package com.netease.nim.uikit.mvvm.view

import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatevio.xiaoxin.commonlibrary.utils.SpSaveMapUtils
import com.quatevio.xiaoxin.corelibrary.mvvm.view.AbstractDialogFragment
import com.quatevio.xiaoxin.corelibrary.utils.RouterUtils
import com.netease.nim.uikit.R
import com.netease.nim.uikit.databinding.FragmentDialogVipGroupTipBinding
import com.netease.nim.uikit.mvvm.vm.VipGroupTipViewModel
import com.netease.nim.uikit.utils.AdvanceGroupExCache

class VipGroupTipDialogFragment : AbstractDialogFragment<VipGroupTipViewModel>() {
    lateinit var mBinding: FragmentDialogVipGroupTipBinding

    /**
     * Stays USER when the "type" argument matches no code, and in that case the view model's init
     * is never called.
     */
    var type: VipTipType = VipTipType.USER

    private var teamId: String? = null

    override fun getViewModelClass(): Class<VipGroupTipViewModel> {
        return VipGroupTipViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because the DialogFragment applies it when it builds the
        // dialog, which happens later.
        setStyle(STYLE_NO_TITLE, R.style.AppDialog);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_vip_group_tip, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.model = mViewModel
        mBinding.handler = this
        initView()
        mBinding.sbBanner.reMeasure()
        mBinding.sbBanner.setBannerStyle(1);
        mBinding.sbBanner.setIndicatorGravity(6)
    }

    private fun initView() {
        // arguments!! throws if the fragment was shown without arguments.
        var argument = arguments!!
        teamId = argument.getString("team_id")
        // get returns a boxed value, so == compares it with the Int codes by value; a "type"
        // stored as Int 1 selects MASTER.
        var typeBundle = argument.get("type")
        if (typeBundle == VipTipType.USER.type) {
            type = VipTipType.USER
            mViewModel.init(VipTipType.USER)
            AdvanceGroupExCache.getInstance().setFirstExperience(true)
        } else if (typeBundle == VipTipType.MASTER.type) {
            type = VipTipType.MASTER
            mViewModel.init(VipTipType.MASTER)
        } else if (typeBundle == VipTipType.END.type) {
            type = VipTipType.END
            mViewModel.init(VipTipType.END)
            AdvanceGroupExCache.getInstance().setFirstEndExperience(true)
        }
    }

    fun onBtnClick(view: View) {
        // The USER tip has no button action: the click returns without dismissing the dialog.
        when (type) {
            VipTipType.MASTER -> {
                var bundle = Bundle()
                bundle.putString("team_id", teamId)
                // Passes the team id on to the route; the dialog is then dismissed and the click
                // recorded, as onClose does for the MASTER tip.
                RouterUtils.navigate(activity!!, "/ui/vipGroup", bundle)
                dismiss()
                savaTeamClickStatus()
            }
            VipTipType.END -> {
                linkToXiaoXin()
                dismiss()
            }
            else -> {
                return
            }
        }

    }

    private fun linkToXiaoXin() {
        var intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.data = Uri.parse("https://www.messenger.example")
        // Opens the link with an implicit view intent; if no app can handle it, startActivity
        // throws ActivityNotFoundException.
        startActivity(intent)
    }

    fun onClose(view: View) {
        when (type) {
            VipTipType.USER -> {
                AdvanceGroupExCache.getInstance().setFirstExperience(true)
            }
            VipTipType.MASTER -> {
                savaTeamClickStatus()
            }
            VipTipType.END -> {
                AdvanceGroupExCache.getInstance().setFirstEndExperience(true)
            }
            else -> {
                return
            }
        }
        dismiss()
    }

    private fun savaTeamClickStatus() {
        var map = HashMap<String, String>()
        map.put("advance_group_teamid", teamId!!)
        // Keys the entry by team, so team id "123" gives the key "advance_group_dialog123";
        // teamId!! throws if no team id was passed.
        SpSaveMapUtils.saveMap("advance_group_dialog" + teamId!!, map)
    }

    /**
     * type is the integer code that initView matches against the "type" argument.
     */
    enum class VipTipType(val type: Int) {
        USER(0),
        MASTER(1),
        END(2)
    }
}
