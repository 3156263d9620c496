package com.netease.nim.uikit.business.ait.selector;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.ait.selector.adapter.TargetRedpackContactAdapter;
import com.netease.nim.uikit.business.ait.selector.model.TargetRedpackContactItem;
import com.netease.nim.uikit.business.ait.selector.model.TargetRedpackTeamMember;
import com.netease.nim.uikit.business.team.adapter.TargetRedpackMemberSearchAdapter;
import com.netease.nim.uikit.business.team.bean.TargetRedpackMemberSearchBean;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the member of a team (extra "extra_team_id") that a targeted red packet goes to
 * (/ui/targetSelector). Every member but the current account is listed; typing in the search field
 * lists the members whose name holds the text. The choice goes back as "targetAccid" and
 * "targetNick".
 */
public class TargetRedpackSelectorActivity extends UI {
    protected String teamId;
    private final List<TargetRedpackContactItem> members = new ArrayList<>();
    private final List<TargetRedpackMemberSearchBean> found = new ArrayList<>();
    private TargetRedpackContactAdapter memberAdapter;
    private TargetRedpackMemberSearchAdapter searchAdapter;
    private RecyclerView memberList;
    private ListView searchList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onLightThemeInit();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.target_redpack_selector_activity);
        NimToolBarOptions options = new NimToolBarOptions();
        options.titleId = R.string.xx_redpack_maney_confirm_friend;
        setToolBar(R.id.toolbar, options);
        // Null when the extra is missing. It is then passed unchecked to the member fetch and to
        // every display-name lookup.
        teamId = getIntent().getStringExtra("extra_team_id");

        memberList = findView(R.id.target_redpack_member_list);
        memberList.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new TargetRedpackContactAdapter(memberList, members);
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes members directly, so the adapter must show exactly these
                // rows in this order.
                onChosen(((TargetRedpackTeamMember) members.get(position).getModel()).getAccount());
            }
        });
        memberList.setAdapter(memberAdapter);

        searchList = findView(R.id.target_redpack_search_list);
        searchAdapter = new TargetRedpackMemberSearchAdapter(this, found);
        searchList.setAdapter(searchAdapter);
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows match found by position. found is refilled on each text change before the
                // adapter is notified.
                onChosen(found.get(position).getAccount());
            }
        });
        EditText search = findView(R.id.target_redpack_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a query of only spaces counts as empty and brings back
                // the full list.
                search(s.toString().trim());
            }
        });

        // The members arrive later. Until then members is empty, and any search finds nothing.
        NimUIKit.getTeamProvider().fetchTeamMemberList(teamId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                // On failure the list keeps its previous rows and no error is shown.
                if (!success || result == null) {
                    return;
                }
                members.clear();
                for (TeamMember member : result) {
                    // The current account is never listed.
                    if (member.getAccount().equals(NimUIKit.getAccount())) {
                        continue;
                    }
                    TargetRedpackTeamMember item = new TargetRedpackTeamMember();
                    item.setTid(teamId);
                    item.setAccount(member.getAccount());
                    item.setType(member.getType());
                    // View type 2 is the team member row.
                    members.add(new TargetRedpackContactItem<>(2, item));
                }
                memberAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebuilds found from members and switches between the search list and the member list.
     */
    private void search(String query) {
        found.clear();
        for (TargetRedpackContactItem member : members) {
            String account = ((TargetRedpackTeamMember) member.getModel()).getAccount();
            // An empty query matches no one. The match is a case-sensitive substring of the team
            // display name: "il" matches "Lily" but "IL" does not.
            if (!query.isEmpty() && TeamHelper.getTeamMemberDisplayName(teamId, account).contains(query)) {
                TargetRedpackMemberSearchBean bean = new TargetRedpackMemberSearchBean();
                bean.setAccount(account);
                bean.setTeamId(teamId);
                found.add(bean);
            }
        }
        searchAdapter.notifyDataSetChanged();
        // With an empty query the member list shows. Otherwise the search list shows, even when
        // nothing matched.
        searchList.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
        memberList.setVisibility(query.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Hands the chosen member back to the screen that opened the picker. */
    protected void onChosen(String account) {
        // targetNick is the team display name, taken at the moment of choosing.
        Intent data = new Intent();
        data.putExtra("targetAccid", account);
        data.putExtra("targetNick", TeamHelper.getDisplayNameWithoutMe(teamId, account));
        setResult(RESULT_OK, data);
        finish();
    }
}
