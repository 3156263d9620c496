package com.quatevio.xiaoxin.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.contact.viewholder.BlackListViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The IM blacklist: lists the blocked users, adds friends picked in the contact selector and
 * removes a user from the row's button.
 */
public class BlackListActivity extends UI {
    private static final int REQUEST_CODE_BLACK_LIST = 1;

    private final List<UserInfo> users = new ArrayList<>();
    private BlackListAdapter adapter;
    private TextView emptyView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BlackListActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate.
        onLightThemeInit();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleId = R.string.black_list;
        setToolBar(R.id.toolbar, options);

        emptyView = findView(R.id.black_list_empty);
        adapter = new BlackListAdapter(this, users, new TAdapterDelegate() {
            @Override
            public int getViewTypeCount() {
                return 1;
            }

            @Override
            public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
                return BlackListViewHolder.class;
            }

            // Rows are never enabled as list items. Removal only happens through the row's remove
            // event.
            @Override
            public boolean enabled(int position) {
                return false;
            }
        }, new BlackListAdapter.ViewHolderEventListener() {
            // Row clicks do nothing on this screen.
            @Override
            public void onItemClick(UserInfo user) {
            }

            @Override
            public void onRemove(final UserInfo user) {
                NIMClient.getService(FriendService.class).removeFromBlackList(user.getAccount()).setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        // The list is reloaded only when removal returns 200. Any other code
                        // leaves the row in place with no message.
                        if (code == 200) {
                            showToast(R.string.black_list_removed);
                            loadBlackList();
                        }
                    }
                });
            }
        });
        ListView listView = findView(R.id.black_list_view);
        listView.setAdapter(adapter);
        findView(R.id.black_list_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactSelectActivity.Option option = new ContactSelectActivity.Option();
                option.title = getString(R.string.black_list_add);
                // The current blacklist is passed as the already-selected accounts. It is a new
                // list, so the selector never holds the service's own list.
                option.alreadySelectedAccounts = new ArrayList<>(NIMClient.getService(FriendService.class).getBlackList());
                NimUIKit.startContactSelector(BlackListActivity.this, option, REQUEST_CODE_BLACK_LIST);
            }
        });
        loadBlackList();
    }

    /**
     * The users list is cleared and refilled in place because the adapter holds this same list
     * object.
     */
    private void loadBlackList() {
        List<String> accounts = NIMClient.getService(FriendService.class).getBlackList();
        users.clear();
        users.addAll(NIMClient.getService(UserService.class).getUserInfoList(accounts));
        adapter.notifyDataSetChanged();
        // The empty view shows exactly when no blocked user has info.
        emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, cancelled picks and missing data are ignored.
        if (requestCode != REQUEST_CODE_BLACK_LIST || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<String> selected = data.getStringArrayListExtra(ContactSelectActivity.RESULT_DATA);
        if (selected == null) {
            return;
        }
        // One add request is sent per picked account. Each result reloads the list, so rows appear
        // as the requests finish, whether they succeed or fail.
        for (String account : selected) {
            NIMClient.getService(FriendService.class).addToBlackList(account).setCallback(new RequestCallbackWrapper<Void>() {
                @Override
                public void onResult(int code, Void result, Throwable exception) {
                    // Only a non-200 result shows the retry toast.
                    if (code != 200) {
                        showToast(R.string.error_code_retry_again);
                    }
                    loadBlackList();
                }
            });
        }
        // Reloads at once, before any add has returned. The later callbacks bring the list up to
        // date.
        loadBlackList();
    }
}
