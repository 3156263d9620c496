/*
 * Row holder for a blocked-user list: the layout id is supplied first, inflate looks up the
 * avatar, the name label and the remove button, and refresh binds one user to them. Clicks on the
 * row and on the button are both forwarded, with the bound user, to the event listener of the
 * owning BlackListAdapter.
 */
package com.quatevio.xiaoxin.contact.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quatevio.xiaoxin.contact.R;
import com.quatevio.xiaoxin.contact.activity.BlackListAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class BlackListViewHolder extends TViewHolder {

    public HeadImageView headImageView;

    public TextView accountText;

    public Button removeBtn;

    /**
     * Last bound user; the click listeners read this field when clicked, so they report the item
     * most recently passed to refresh.
     */
    public UserInfo user;

    @Override
    public int getResId() {
        return R.layout.holder_black_list_item;
    }

    @Override
    public void inflate() {
        headImageView = (HeadImageView) findView(R.id.headImageView);
        accountText = (TextView) findView(R.id.accountLabel);
        removeBtn = (Button) findView(R.id.removeBtn);
    }

    @Override
    public void refresh(Object item) {
        // The item must be a NimUserInfo, or this cast throws.
        user = (NimUserInfo) item;

        accountText.setText(UserInfoHelper.getUserDisplayName(user.getAccount()));

        headImageView.loadBuddyAvatar(user.getAccount());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAdapter().getEventListener().onItemClick(user);
            }
        });

        removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAdapter().getEventListener().onRemove(user);
            }
        });
    }

    @Override
    public final BlackListAdapter getAdapter() {
        // Only valid while the holder is attached to a BlackListAdapter, or the cast throws.
        return (BlackListAdapter) adapter;
    }
}
