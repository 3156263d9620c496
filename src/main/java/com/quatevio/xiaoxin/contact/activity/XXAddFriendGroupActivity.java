/*
 * A menu screen that offers three ways to add contacts: search for a friend, search for a group,
 * or scan a QR code. onCreate applies the light theme, inflates the layout and sets the toolbar
 * title, then initView labels the three rows and registers the activity as their click listener.
 * onClick picks the next screen from the clicked row's id.
 */
package com.quatevio.xiaoxin.contact.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatevio.xiaoxin.corelibrary.utils.RouterUtils;
import com.quatevio.xiaoxin.team.activity.AdvancedTeamSearchActivity;
import com.velnetor.rplib.R;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;

public class XXAddFriendGroupActivity extends UI implements View.OnClickListener {

    public RelativeLayout searchFriend;
    public RelativeLayout searchGroup;
    public RelativeLayout scanQRCode;

    private void initView() {
        searchFriend = (RelativeLayout) findView(R.id.search_friend);
        searchGroup = (RelativeLayout) findView(R.id.search_group);
        scanQRCode = (RelativeLayout) findView(R.id.scan_qrcode);

        // The three rows share a label id, so each label is looked up inside its own row, and one
        // TextView variable is reused for all three.
        TextView label = searchFriend.findViewById(R.id.label);
        label.setText(R.string.search_friend);

        label = searchGroup.findViewById(R.id.label);
        label.setText(R.string.search_group);

        label = scanQRCode.findViewById(R.id.label);
        label.setText(R.string.add_by_qrcode);

        searchFriend.setOnClickListener(this);
        searchGroup.setOnClickListener(this);
        scanQRCode.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so it comes ahead of any layout
        // inflation.
        onLightThemeInit();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx_activity_add_friend_group);

        ToolBarOptions toolBarOptions = new NimToolBarOptions();
        toolBarOptions.titleId = R.string.add_contact_team;
        setToolBar(R.id.toolbar, toolBarOptions);
        // Must follow setContentView, because initView's lookups need the inflated layout.
        initView();
    }

    @Override
    public void onClick(View v) {
        // A click whose id matches none of the three rows does nothing.
        if (v.getId() == R.id.search_friend) {
            AddFriendActivity.start(this);
        } else if (v.getId() == R.id.search_group) {
            AdvancedTeamSearchActivity.start(this);
        } else if (v.getId() == R.id.scan_qrcode) {
            // The QR scanner is opened through a router path string rather than a direct class
            // reference.
            RouterUtils.INSTANCE.navigate(XXAddFriendGroupActivity.this, "/mvvmlib/xxScanQRCode");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
