package com.quatevio.xiaoxin.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.session.SessionHelper;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 添加好友：按帐号查找用户并加为好友；对方开启好友验证（needAuth）时发送验证请求
 */
public class AddFriendActivity extends UI implements View.OnClickListener {

    private EditText searchEdit;
    private TextView resultView;
    private Button actionButton;
    private String foundAccount;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddFriendActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx_search_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleId = R.string.search_friend;
        setToolBar(R.id.toolbar, options);
        searchEdit = findView(R.id.search_edit);
        resultView = findView(R.id.search_result);
        actionButton = findView(R.id.search_action);
        findView(R.id.search_button).setOnClickListener(this);
        actionButton.setOnClickListener(this);
        // as the user's profile (/app/userProfiles, a scanned QR code) the account comes along
        String account = getIntent().getStringExtra("account");
        if (account != null) {
            searchEdit.setText(account);
            search(account);
        }
    }

    /**
     * The action button checks friendship again at click time rather than trusting its label. If
     * the user became a friend after the search, the click opens the chat instead of sending
     * another request.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_button) {
            search(searchEdit.getText().toString().trim());
        } else if (v.getId() == R.id.search_action && NIMClient.getService(FriendService.class).isMyFriend(foundAccount)) {
            SessionHelper.startP2PSession(this, foundAccount);
        } else if (v.getId() == R.id.search_action) {
            addFriend();
        }
    }

    /**
     * The action button is hidden first. A failed or empty lookup then leaves no button that acts
     * on the previous result.
     */
    private void search(String account) {
        actionButton.setVisibility(View.GONE);
        // Only one account is requested, so at most the first returned user is used.
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account))
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> users) {
                        // A null list, an empty list, a failure and an exception all show the same
                        // "user does not exist" text.
                        if (users == null || users.isEmpty()) {
                            resultView.setText(R.string.user_not_exist);
                            return;
                        }
                        foundAccount = users.get(0).getAccount();
                        resultView.setText(UserInfoHelper.getUserDisplayName(foundAccount));
                        // The label is chosen from the friend state at search time; onClick
                        // decides again on click.
                        actionButton.setText(NIMClient.getService(FriendService.class).isMyFriend(foundAccount)
                                ? R.string.begin_chat : R.string.add_friend);
                        actionButton.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailed(int code) {
                        resultView.setText(R.string.user_not_exist);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        resultView.setText(R.string.user_not_exist);
                    }
                });
    }

    private void addFriend() {
        // as the privacy screen reads it: without a needAuth setting the user wants verification
        Map<String, Object> extension = NIMClient.getService(UserService.class).getUserInfo(foundAccount).getExtensionMap();
        // With no extension map, or no needAuth key, the value is null and counts as wanting
        // verification.
        Object needAuth = extension == null ? null : extension.get("needAuth");
        // Only the string "1" or a missing value asks for verification. Any other present value,
        // such as "0" or a non-string, adds directly. Example: needAuth "0" sends DIRECT_ADD with
        // an empty message.
        final boolean verify = needAuth == null || "1".equals(needAuth);
        AddFriendData data = verify ? new AddFriendData(foundAccount, VerifyType.VERIFY_REQUEST, getString(R.string.add_friend_verify_msg))
                : new AddFriendData(foundAccount, VerifyType.DIRECT_ADD, "");
        NIMClient.getService(FriendService.class).addFriend(data)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // The toast follows the request type: a verification request only tells
                        // the user it was sent.
                        showToast(verify ? R.string.add_friend_verify_tip : R.string.add_friend_success);
                        // Hidden after success so the same request cannot be sent twice from this
                        // result.
                        actionButton.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailed(int code) {
                        // On failure the button stays visible so the user can retry.
                        showToast(R.string.add_friend_failed);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        showToast(R.string.add_friend_failed);
                    }
                });
    }
}
