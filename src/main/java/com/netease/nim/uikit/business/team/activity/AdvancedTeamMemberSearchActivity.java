/*
 * Searches a team's current members by display name and lists matches as the user types. initView
 * reads the team id and search mode from the launch intent and binds an adapter to the shared
 * result list. onCreateOptionsMenu opens the search box and refills that list on every query
 * change, from the cached member list or a fetched one. The mode decides what a tap does: return
 * the account to the caller, or open member info. Collapsing the search box closes the screen.
 */
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.team.adapter.AdvanceTeamMemberSearchAdapter;
import com.netease.nim.uikit.business.team.bean.AdvanceTeamMemberSearchBean;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

public class AdvancedTeamMemberSearchActivity extends UI {
    /**
     * Backs the adapter directly, so every clear or add here must be followed by
     * notifyDataSetChanged to show on screen.
     */
    public ArrayList<AdvanceTeamMemberSearchBean> listData;
    public ListView searchResult;
    public SearchView searchView;
    public String teamId;
    public String searchFrom;

    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String EXTRA_ID = "EXTRA_ID";
    public static final String EXTRA_ISADMIN = "EXTRA_ISADMIN";
    public static final String EXTRA_ISREMOVE = "EXTRA_ISREMOVE";

    public AdvanceTeamMemberSearchAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        onLightThemeInit();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advanced_team_member_search_activity_layout);

        NimToolBarOptions options = new NimToolBarOptions();
        setToolBar(R.id.toolbar, options);

        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.team_info_search_menu, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        // Posted so the expand runs after this method returns, once the expand listener and query
        // listener below are installed.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                MenuItemCompat.expandActionView(searchItem);
            }
        });
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search box is the way out of this screen: the keyboard is hidden
                // and the activity finishes.
                showKeyboard(false);
                finish();
                return false;
            }
        });
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint(getString(R.string.search_main_tip));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only hides the keyboard; results already follow each text change.
                showKeyboard(false);
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String query) {
                if (StringUtil.isEmpty(query)) {
                    listData.clear();
                    adapter.notifyDataSetChanged();
                    return true;
                } else {
                    // Old results are cleared first, so matches for an earlier query never mix
                    // with the new ones.
                    listData.clear();
                    adapter.notifyDataSetChanged();
                    // The cached member list is used when present; otherwise the list is fetched,
                    // and the callback filters it with this query once it arrives.
                    List<TeamMember> teamMembers = NimUIKit.getTeamProvider().getTeamMemberList(teamId);
                    if (teamMembers != null) {
                        searchDataResult(query, teamMembers);
                    } else {
                        NimUIKit.getTeamProvider().fetchTeamMemberList(teamId, new SimpleCallback<List<TeamMember>>() {
                            @Override
                            public void onResult(boolean success, List<TeamMember> result, int code) {
                                if (result != null) {
                                    searchDataResult(query, result);
                                }
                            }
                        });
                    }
                }

                return true;
            }
        });
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request code 0x0b is passed on to this activity's caller. Its account
        // id, admin flag and remove flag are copied into a new intent, and this screen closes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0x0b) {
                String accountId = data.getStringExtra(EXTRA_ID);
                boolean isAdmin = data.getBooleanExtra(EXTRA_ISADMIN, false);
                boolean isRemove = data.getBooleanExtra(EXTRA_ISREMOVE, false);

                Intent intent = new Intent();
                intent.putExtra(EXTRA_ID, accountId);
                intent.putExtra(EXTRA_ISADMIN, isAdmin);
                intent.putExtra(EXTRA_ISREMOVE, isRemove);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private void initView() {
        // The team id arrives under "sessionId", and the mode that initEvent checks arrives under
        // "xx_member_search".
        teamId = getIntent().getStringExtra("sessionId");
        searchFrom = getIntent().getStringExtra("xx_member_search");
        searchResult = findView(R.id.searchResultList);
        listData = new ArrayList<>();
        adapter = new AdvanceTeamMemberSearchAdapter(this, listData);
        searchResult.setAdapter(adapter);
        initEvent();
    }

    /**
     * Appends, without clearing, each member still in the team whose display name contains the
     * query as a case-sensitive substring. For example, "an" matches "Jane" but not "Anna". The
     * row's name is set from the team nickname, not from the display name used for matching.
     */
    private void searchDataResult(String query, List<TeamMember> result) {
        for (TeamMember teamMember : result) {
            String teamMemberDisplayName = TeamHelper.getTeamMemberDisplayName(teamMember.getTid(), teamMember.getAccount());
            if (teamMember.isInTeam() && teamMemberDisplayName.contains(query)) {
                AdvanceTeamMemberSearchBean bean = new AdvanceTeamMemberSearchBean();
                bean.setName(teamMember.getTeamNick());
                bean.setAccount(teamMember.getAccount());
                bean.setTeamId(teamId);
                listData.add(bean);
            }
        }
        // One refresh after the loop covers every appended match.
        adapter.notifyDataSetChanged();
    }

    private void initEvent() {
        searchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In "xx_search_ait" mode the tapped account goes back with result code 102 and
                // the screen closes. In "xx_search_member" mode the member info screen opens for a
                // result, and that result reaches onActivityResult. Any other mode leaves the tap
                // without effect.
                if (searchFrom.equals("xx_search_ait")) {
                    AdvanceTeamMemberSearchBean advanceTeamMemberSearchBean = listData.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("account", advanceTeamMemberSearchBean.getAccount());
                    setResult(102, intent);
                    finish();
                } else if (searchFrom.equals("xx_search_member")) {
                    String account = listData.get(position).getAccount();
                    AdvancedTeamMemberInfoActivity.startActivityForResult(AdvancedTeamMemberSearchActivity.this, account, teamId);

                }
            }
        });
    }
}
