/*
 * Shows a team's QR code. The team id arrives as a router extra and is used to look the team up
 * before the view model renders it.
 */
package com.netease.nim.uikit.mvvm.view

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.quatevio.xiaoxin.corelibrary.mvvm.view.QRCodeActivity
import com.quatevio.xiaoxin.corelibrary.utils.RouterUtils
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.mvvm.vm.GroupQRCodeViewModel

class GroupQRCodeActivity : QRCodeActivity<GroupQRCodeViewModel>() {

    @Autowired(name = "team_id")
    lateinit var teamId: String

    override fun getViewModelClass(): Class<GroupQRCodeViewModel> {
        return GroupQRCodeViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onLightThemeInit()
        super.onCreate(savedInstanceState)
        // Injection must run before teamId is read, since the lateinit field throws until
        // "team_id" is copied in from the extras.
        RouterUtils.inject(this)
        val team = NimUIKit.getTeamProvider().getTeamById(teamId)
        mViewModel.setGroupData(team)
    }
}
