package com.quatevio.xiaoxin.sdklibrary;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.quatevio.xiaoxin.sdklibrary.adapter.SelectConversationAdapter;
import com.quatevio.xiaoxin.sdklibrary.data.ConversationBean;
import com.quatevio.xiaoxin.sdklibrary.data.ShareSendBean;
import com.quatevio.xiaoxin.sdklibrary.net.data.ShareUrlAttachment;
import com.quatevio.xiaoxin.sdklibrary.widget.SharePopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择会话页面: the share's first screen. It lists the recent sessions; the contact and group pickers
 * come back here (launchMode singleTask) with the receivers in "share_receivers". The caller's
 * extras are a link (share_message_url, _app_name, _app_image, _introduction, _title) or an image
 * file (share_message_image). Confirm sends it with the message to every receiver (8194), cancel
 * gives 8195, back 4103.
 */
public class SDKShareSelectConversationActivity extends BaseSDKActivity
        implements SharePopWindow.OnSharePopWindowClickListener {
    public ListView conversationList;
    public SelectConversationAdapter adapter;
    public SharePopWindow sharePopWindow;

    /**
     * 0 单选, 1 多选, 2 多选且有选中
     */
    public int selectionMode = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_share_select_conversation);

        Toolbar toolbar = findViewById(R.id.tl_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The popup reports confirm and cancel back to this activity.
        sharePopWindow = new SharePopWindow(this);
        sharePopWindow.setOnSharePopWindowClickListener(this);

        conversationList = findViewById(R.id.lv_conversation);
        // With a null parent, the header root's layout_ attributes are ignored. The header takes
        // list position 0, so adapter rows are at position - 1 below.
        View headerView = getLayoutInflater().inflate(R.layout.sdk_share_header_item, null, false);
        AppCompatTextView label = headerView.findViewById(R.id.tv_label);
        label.setText(R.string.sdk_share_select_contact_title);
        conversationList.addHeaderView(headerView);
        adapter = new SelectConversationAdapter(this);
        conversationList.setAdapter(adapter);
        conversationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header row opens the contact picker, whose result comes back through
                // onNewIntent.
                if (position == 0) {
                    startActivity(new Intent(SDKShareSelectConversationActivity.this, SDKShareSelectContactsActivity.class));
                    return;
                }
                ConversationBean conversation = adapter.getItem(position - 1);
                // In single mode a tap shares with that conversation at once. In the other modes a
                // tap toggles its check.
                if (selectionMode == 0) {
                    showShare(null, conversation);
                } else {
                    conversation.setChecked(!conversation.isChecked());
                    adapter.notifyDataSetChanged();
                    // Mode 2 holds only while at least one conversation is checked, so the send
                    // item shows only then.
                    selectionMode = checkedConversations().isEmpty() ? 1 : 2;
                    // This rebuilds the menu so that onPrepareOptionsMenu shows the item for the
                    // new mode.
                    supportInvalidateOptionsMenu();
                }
            }
        });

        loadRecentContacts();
    }

    public final void loadRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                // A failed query can give a null list, in which case the current rows are kept.
                if (recents == null) {
                    return;
                }
                List<ConversationBean> conversations = new ArrayList<>();
                for (RecentContact recent : recents) {
                    ConversationBean bean = new ConversationBean();
                    // The stored int is turned back into a session type with typeOfValue in
                    // onConfirm, so both sides must use the same values.
                    bean.setType(recent.getSessionType().getValue());
                    bean.setId(recent.getContactId());
                    if (recent.getSessionType() == SessionTypeEnum.Team) {
                        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(recent.getContactId());
                        // A team that is not found falls back to its id as the name and an empty
                        // avatar.
                        bean.setName(team != null ? team.getName() : recent.getContactId());
                        bean.setAvatar(team != null ? team.getIcon() : "");
                    } else {
                        // The user record supplies only the avatar. The name comes from
                        // UserInfoHelper.
                        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(recent.getContactId());
                        bean.setName(UserInfoHelper.getUserDisplayName(recent.getContactId()));
                        bean.setAvatar(user != null ? user.getAvatar() : "");
                    }
                    // the first row carries the "recent chats" label
                    bean.showHeader = conversations.isEmpty();
                    conversations.add(bean);
                }
                // This replaces the whole list, so earlier checks are lost.
                adapter.setConversations(conversations);
            }
        });
    }

    /**
     * The contact and group pickers return here with their receivers.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent() still returns the caller's intent with the share
        // extras, which showShare and onConfirm read.
        super.onNewIntent(intent);
        ArrayList<ConversationBean> receivers = intent.getParcelableArrayListExtra("share_receivers");
        // A missing or empty receiver list shows nothing.
        if (receivers != null && !receivers.isEmpty()) {
            showShare(receivers, null);
        }
    }

    /**
     * One receiver or several: the popup previews the caller's link or image above them.
     */
    public final void showShare(List<ConversationBean> receivers, ConversationBean receiver) {
        // An image takes precedence over a link when both are given. onConfirm applies the same
        // rule, so the preview matches what is sent.
        String image = getIntent().getStringExtra("share_message_image");
        if (!TextUtils.isEmpty(image)) {
            sharePopWindow.showImage(BitmapFactory.decodeFile(image));
        } else {
            sharePopWindow.showUrl(getIntent().getStringExtra("share_message_url"), getIntent().getStringExtra("share_message_title"));
        }
        // A single receiver wins; receivers is read only when receiver is null.
        if (receiver != null) {
            sharePopWindow.showReceiver(receiver);
        } else {
            sharePopWindow.showReceivers(receivers);
        }
        // The list serves only as the anchor window; the popup is centred.
        sharePopWindow.showAtLocation(conversationList, Gravity.CENTER, 0, 0);
    }

    public final List<ConversationBean> checkedConversations() {
        List<ConversationBean> checked = new ArrayList<>();
        for (ConversationBean conversation : adapter.getConversations()) {
            if (conversation.isChecked()) {
                checked.add(conversation);
            }
        }
        return checked;
    }

    @Override
    public void onConfirm(ShareSendBean data) {
        Intent caller = getIntent();
        String image = caller.getStringExtra("share_message_image");
        // Receivers come from the popup's data, not from the checks in this list.
        for (ConversationBean conversation : data.getConversations()) {
            SessionTypeEnum sessionType = SessionTypeEnum.typeOfValue(conversation.getType());
            IMMessage message;
            if (!TextUtils.isEmpty(image)) {
                // Every receiver gets its own image message built from the same file.
                message = MessageBuilder.createImageMessage(conversation.getId(), sessionType, new File(image));
            } else {
                ShareUrlAttachment attachment = new ShareUrlAttachment();
                attachment.setUrl(caller.getStringExtra("share_message_url"));
                attachment.setName(caller.getStringExtra("share_message_app_name"));
                attachment.setIcon(caller.getStringExtra("share_message_app_image"));
                attachment.setIntroduction(caller.getStringExtra("share_message_introduction"));
                attachment.setTitle(caller.getStringExtra("share_message_title"));
                // The title serves as the custom message's text.
                message = MessageBuilder.createCustomMessage(conversation.getId(), sessionType, attachment.getTitle(), attachment);
            }
            NIMClient.getService(MsgService.class).sendMessage(message, false);
            // The typed message follows the shared item as a separate text message to each
            // receiver. An empty message adds nothing.
            if (!TextUtils.isEmpty(data.getMessage())) {
                NIMClient.getService(MsgService.class).sendMessage(
                        MessageBuilder.createTextMessage(conversation.getId(), sessionType, data.getMessage()), false);
            }
        }
        // 8194 is set once every message has been handed to MsgService; delivery is not awaited
        // here.
        setResult(8194);
        finish();
    }

    @Override
    public void onCancel() {
        setResult(8195);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The toolbar arrow also comes here, so it returns 4103 too.
        setResult(4103);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Exactly one item is visible in each mode: multi in 0, single in 1, send in 2.
        menu.findItem(R.id.item_multi).setVisible(selectionMode == 0);
        menu.findItem(R.id.item_single).setVisible(selectionMode == 1);
        menu.findItem(R.id.item_multi_send).setVisible(selectionMode == 2);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_single) {
            selectionMode = 0;
        } else if (item.getItemId() == R.id.item_multi) {
            selectionMode = 1;
        } else if (item.getItemId() == R.id.item_multi_send) {
            // Sending keeps the current mode and the checks. The popup receives the checked
            // conversations.
            showShare(checkedConversations(), null);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
        // The adapter changes the row look for the mode, and the menu is rebuilt to match it.
        adapter.setMode(selectionMode);
        supportInvalidateOptionsMenu();
        return true;
    }
}
