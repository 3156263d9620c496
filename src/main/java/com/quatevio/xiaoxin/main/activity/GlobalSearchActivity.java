package com.quatevio.xiaoxin.main.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.session.SessionHelper;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 全局搜索（/app/global/search）：按名称或帐号查找好友（类型 1）和群（类型 2），点击进入聊天
 */
public class GlobalSearchActivity extends UI implements TextWatcher, AdapterView.OnItemClickListener {

    /**
     * Type codes as passed in KEY_EXTRA_ITEM_TYPES. Each candidate stores its type as the string
     * "1" or "2", and onItemClick compares against that string.
     */
    private static final int TYPE_FRIEND = 1;
    private static final int TYPE_TEAM = 2;

    /** candidates: {type, id, name} */
    private final List<String[]> items = new ArrayList<>();
    /**
     * Matches from the last search, in the same order as the adapter's rows, so one list position
     * indexes both.
     */
    private final List<String[]> found = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText searchEdit;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_search_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleId = R.string.search;
        setToolBar(R.id.toolbar, options);
        searchEdit = findView(R.id.search_edit);
        emptyView = findView(R.id.search_empty);
        ListView listView = findView(R.id.search_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        searchEdit.addTextChangedListener(this);

        // A missing extra gives no candidates at all, and an unknown type is skipped.
        int[] types = getIntent().getIntArrayExtra("KEY_EXTRA_ITEM_TYPES");
        for (int type : types != null ? types : new int[0]) {
            if (type == TYPE_FRIEND) {
                // Friends are gathered at once. The display name may be null, in which case search
                // and display fall back to the account.
                for (String account : NIMClient.getService(FriendService.class).getFriendAccounts()) {
                    items.add(new String[]{"1", account, UserInfoHelper.getUserDisplayName(account)});
                }
            } else if (type == TYPE_TEAM) {
                // Teams arrive later through the callback, so they are searched against whatever
                // key has been typed by then. A query without a team list adds nothing.
                NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallbackWrapper<List<Team>>() {
                    @Override
                    public void onResult(int code, List<Team> teams, Throwable exception) {
                        if (teams != null) {
                            for (Team team : teams) {
                                items.add(new String[]{"2", team.getId(), team.getName()});
                            }
                            search();
                        }
                    }
                });
            }
        }
    }

    private void search() {
        // Matching ignores case and surrounding spaces. Locale.ROOT keeps lowercasing independent
        // of the device language.
        String key = searchEdit.getText().toString().trim().toLowerCase(Locale.ROOT);
        found.clear();
        adapter.clear();
        // An empty key shows neither results nor the empty notice.
        if (key.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            return;
        }
        for (String[] item : items) {
            if (item[1].toLowerCase(Locale.ROOT).contains(key)
                    || (item[2] != null && item[2].toLowerCase(Locale.ROOT).contains(key))) {
                found.add(item);
                // A row shows the name, or the account when there is no name.
                adapter.add(item[2] != null ? item[2] : item[1]);
            }
        }
        emptyView.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String[] item = found.get(position);
        if ("1".equals(item[0])) {
            SessionHelper.startP2PSession(this, item[1]);
        } else {
            SessionHelper.startTeamSession(this, item[1]);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs a new search on every edit.
        search();
    }
}
