/*
 * Lists the user's friends so that share recipients can be chosen one at a time or several at
 * once, then hands the choice to SDKShareSelectConversationActivity. initView adds a header row
 * that opens SDKShareSelectGroupActivity and wires item clicks. initData then creates the lists
 * and the adapter and starts loadContacts, whose asynchronous callback fills contactItems and
 * gives them to the adapter. The click handler, the menu callbacks and the adapter all share
 * selectionMode. In mode 0 a tap shares one friend at once; mode 1 is multi-select with nothing
 * checked; mode 2 is multi-select with at least one friend checked, which shows the send item.
 * Every exit finishes this activity and starts the conversation screen again, with a
 * "share_receivers" list when recipients were chosen.
 */
package com.quatevio.xiaoxin.sdklibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quatevio.xiaoxin.sdklibrary.adapter.SelectContactAdapter;
import com.quatevio.xiaoxin.sdklibrary.data.ConversationBean;
import com.quatevio.xiaoxin.sdklibrary.net.data.SDKUserInfo;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择好友页面
 */

public class SDKShareSelectContactsActivity extends BaseSDKActivity {
    public Toolbar toolbar;
    public SelectContactAdapter adapter;
    public ListView contactList;
    /**
     * Wrapped friends filled by loadContacts. The checked flags live on these items, and
     * countChecked and collectCheckedConversations both scan this list.
     */
    public List<SDKUserInfo> contactItems;

    public List<SDKUserInfo> loadedContacts;

    /**
     * 选择状态
     */
    public int selectionMode = 0;

    /**
     * 选中的分享接收者
     */
    public ArrayList<ConversationBean> selectedConversations;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_share_select_contacts);

        initView();
    }

    public final void initView() {
        toolbar = findViewById(R.id.tl_title);
        contactList = findViewById(R.id.lv_contacts);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToConversations();
            }
        });

        // 列表的touch监听事件，与输入法自动隐藏结合
        contactList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN hides the keyboard. Returning false lets the ListView still
                // handle the touch, so scrolling and item clicks keep working.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideSoftInput();
                }
                return false;
            }
        });

        // The header takes list position 0 and opens the group chooser when tapped.
        View headerView = getLayoutInflater().inflate(R.layout.sdk_share_header_item, null, false);
        AppCompatTextView label = headerView.findViewById(R.id.tv_label);
        label.setText("选择一个群聊");
        contactList.addHeaderView(headerView);
        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int header_pos, long id) {
                // Because of the header, every item position is one higher than its adapter index.
                // For example, tapping the first friend gives header_pos 1 and realPosition 0.
                int realPosition = header_pos - 1;
                if (header_pos > 0) {
                    switch (selectionMode) {
                        case 0:
                            // 单选
                            SDKUserInfo sdkUserBean = adapter.getItem(realPosition);
                            NimUserInfo userInfo = sdkUserBean.getUserInfo();
                            // Single mode replaces any earlier choice with this one friend (type
                            // 0, with name, account and avatar) and shares at once.
                            final ConversationBean needSelect = new ConversationBean();
                            needSelect.setType(0);
                            needSelect.setName(userInfo.getName());
                            needSelect.setId(userInfo.getAccount());
                            needSelect.setAvatar(userInfo.getAvatar());
                            selectedConversations.clear();
                            selectedConversations.add(needSelect);
                            shareSelected();
                            break;
                        case 1:
                        case 2:
                            SDKUserInfo sdkUserBean1 = adapter.getItem(realPosition);
                            // A tap toggles the friend's check, and the mode then follows the
                            // count: 2 while at least one friend is checked, so the send item
                            // shows, and 1 when none is. For example, unchecking the only checked
                            // friend returns to 1.
                            sdkUserBean1.setChecked(!sdkUserBean1.isChecked());
                            adapter.notifyDataSetChanged();
                            if (countChecked() > 0) {
                                selectionMode = 2;
                                supportInvalidateOptionsMenu();
                            } else {
                                selectionMode = 1;
                                supportInvalidateOptionsMenu();
                            }
                            break;
                    }

                } else {
                    Intent intent = new Intent();
                    intent.setClass(SDKShareSelectContactsActivity.this, SDKShareSelectGroupActivity.class);
                    // Opens the group screen without finishing this one and without requesting a
                    // result.
                    startActivity(intent);
                }
            }
        });

        initData();
    }

    public final void initData() {
        selectedConversations = new ArrayList<>();
        loadedContacts = new ArrayList<>();
        contactItems = new ArrayList<>();
        loadContacts();
        adapter = new SelectContactAdapter(this);
        contactList.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        backToConversations();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.select_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem singleItem = menu.findItem(R.id.item_single);
        MenuItem multiItem = menu.findItem(R.id.item_multi);
        MenuItem multiSendItem = menu.findItem(R.id.item_multi_send);
        // Each mode shows exactly one of the three items: mode 0 shows multi, mode 1 shows single
        // and mode 2 shows send. supportInvalidateOptionsMenu calls after each mode change make
        // this method run again.
        switch (selectionMode) {
            case 0:
                multiItem.setVisible(true);
                singleItem.setVisible(false);
                multiSendItem.setVisible(false);
                break;
            case 1:
                multiItem.setVisible(false);
                singleItem.setVisible(true);
                multiSendItem.setVisible(false);
                break;
            case 2:
                multiItem.setVisible(false);
                singleItem.setVisible(false);
                multiSendItem.setVisible(true);
                break;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_single) {
            selectionMode = 0;
            // The adapter receives the new mode only here; the item-click handler changes
            // selectionMode between 1 and 2 without calling setMode.
            adapter.setMode(selectionMode);
            supportInvalidateOptionsMenu();
        } else if (item.getItemId() == R.id.item_multi) {
            selectionMode = 1;
            adapter.setMode(selectionMode);
            supportInvalidateOptionsMenu();
        } else if (item.getItemId() == R.id.item_multi_send) {
            selectionMode = 2;
            adapter.setMode(selectionMode);
            supportInvalidateOptionsMenu();
            // Send rebuilds selectedConversations from the checked items only, replacing anything
            // stored by a single-mode tap.
            selectedConversations.clear();
            selectedConversations.addAll(collectCheckedConversations());
            shareSelected();
        }
        return true;
    }

    public final void backToConversations() {
        // The conversation screen is started without extras here, unlike in shareSelected, so
        // leaving this way passes no recipients.
        finish();
        Intent intent = new Intent();
        intent.setClass(SDKShareSelectContactsActivity.this, SDKShareSelectConversationActivity.class);
        startActivity(intent);
    }

    /**
     * Unlike the single-tap path, conversations built here carry type 0, name and account but no
     * avatar.
     */
    public final ConversationBean toConversation(NimUserInfo nimUserInfo) {
        ConversationBean bean = new ConversationBean();
        bean.setType(0);
        bean.setName(nimUserInfo.getName());
        bean.setId(nimUserInfo.getAccount());

        return bean;
    }

    public final List<ConversationBean> collectCheckedConversations() {
        List<ConversationBean> result = new ArrayList<>();
        for (SDKUserInfo sdkUserBean : contactItems) {
            if (sdkUserBean.isChecked()) {
                NimUserInfo userInfo = sdkUserBean.getUserInfo();
                ConversationBean conversation = toConversation(userInfo);
                result.add(conversation);
            }
        }

        return result;
    }

    /**
     * Its result decides between mode 1 (zero) and mode 2 (one or more) after each tap.
     */
    public final int countChecked() {
        int count = 0;
        for (SDKUserInfo sdkUserBean : contactItems) {
            if (sdkUserBean.isChecked()) {
                count++;
            }
        }

        return count;
    }

    public final void shareSelected() {
        Intent intent = new Intent();
        intent.setClass(SDKShareSelectContactsActivity.this, SDKShareSelectConversationActivity.class);
        // The list travels as parcelable extras under "share_receivers", so it needs
        // ConversationBean to be Parcelable.
        intent.putParcelableArrayListExtra("share_receivers", selectedConversations);
        startActivity(intent);
        finish();
    }

    /**
     * 加载好友列表
     */
    public void loadContacts() {
        // Clearing first stops a reload from duplicating entries. The list is filled later, inside
        // the callback.
        contactItems.clear();
        // The friend accounts go to one asynchronous lookup, and each NimUserInfo it returns is
        // wrapped in an SDKUserInfo.
        List<String> myFriendsAccount = NimUIKit.getContactProvider().getUserInfoOfMyFriends();
        NimUIKit.getUserInfoProvider().getUserInfoAsync(myFriendsAccount, new SimpleCallback<List<NimUserInfo>>() {
            @Override
            public void onResult(boolean success, List<NimUserInfo> result, int code) {
                // A failed lookup may give a null result, which leaves the list as it is.
                if (result == null) {
                    return;
                }
                for (NimUserInfo nimUserInfo : result) {
                    contactItems.add(new SDKUserInfo(nimUserInfo));
                }
                // The adapter receives the whole contactItems list each time this callback runs.
                adapter.addUsers(contactItems);
            }
        });
    }
}
