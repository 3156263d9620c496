package com.quatevio.xiaoxin.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.utils.XxUserUtils;
import com.netease.nim.uikit.mvvm.view.AvatarActivity;
import com.netease.nim.uikit.mvvm.view.MyQRCodeActivity;
import com.quatevio.xiaoxin.ui.setting.SettingActivity;

/**
 * The user's own tab: name and account, and the entries to my QR code, the album and settings.
 */
public class MineFragment extends MainTabFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Replaces the shared container layout. onInit still runs from
        // MainTabFragment.onActivityCreated and finds the views of this layout.
        return inflater.inflate(R.layout.main_mine_fragment, container, false);
    }

    @Override
    protected void onInit() {
        // getUserData() must return a user by the time this tab is created; name and account are
        // read once here and not refreshed.
        CustomerDataBean user = XxUserUtils.INSTANCE.getUserData();
        ((TextView) findView(R.id.mine_name)).setText(user.getName());
        ((TextView) findView(R.id.mine_account)).setText(getString(R.string.mine_account, user.getAccid()));
        // All three entries share onClick, which tells them apart by view id.
        findView(R.id.mine_qr_code).setOnClickListener(this);
        findView(R.id.mine_album).setOnClickListener(this);
        findView(R.id.mine_setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mine_qr_code) {
            startActivity(new Intent(getActivity(), MyQRCodeActivity.class));
        } else if (v.getId() == R.id.mine_album) {
            // Album enter type 1 and the own accid, read again at click time rather than kept from
            // onInit.
            startActivity(new Intent(getActivity(), AvatarActivity.class)
                    .putExtra("album_enter_type", 1).putExtra("album_accid", XxUserUtils.INSTANCE.getUserData().getAccid()));
        } else if (v.getId() == R.id.mine_setting) {
            SettingActivity.start(getActivity());
        }
    }
}
