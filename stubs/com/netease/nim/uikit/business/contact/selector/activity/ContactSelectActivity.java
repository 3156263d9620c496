// Stand-in for NIM UIKit's ContactSelectActivity (the UIKit fork is not served): picks friends,
// members of a team other than oneself, or the user's teams, and returns their accounts (team ids)
// as the string list extra RESULT_DATA.
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.contact.core.item.ContactIdFilter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactSelectActivity extends UI {
    public static final String RESULT_DATA = "RESULT_DATA";
    private static final String EXTRA_OPTION = "EXTRA_OPTION";

    public static class Option implements Serializable {
        public String title;
        /** At most this many can be picked. */
        public int maxSelectNum = Integer.MAX_VALUE;
        /** At least this many must be picked. */
        public int minSelectNum = 0;
        /** Accounts that are not offered (already members). */
        public ArrayList<String> alreadySelectedAccounts;
        /** TEAM_MEMBER picks among teamId's members. */
        public ContactSelectType type = ContactSelectType.BUDDY;
        public String teamId;
        public boolean multi = true;
        /** What the pick is for (the caller's own reading). */
        public Type selectType;
        /** Accounts this filter turns down are not offered. */
        public ContactIdFilter itemFilter;
    }

    public enum ContactSelectType {
        BUDDY, TEAM_MEMBER, TEAM
    }

    public enum Type {
        TRANSFER_OWNER
    }

    private ListView listView;
    private final List<String> accounts = new ArrayList<>();
    private Option option;

    public static void startActivityForResult(Context context, Option option, int requestCode) {
        Intent intent = new Intent(context, ContactSelectActivity.class);
        intent.putExtra(EXTRA_OPTION, option);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        option = (Option) getIntent().getSerializableExtra(EXTRA_OPTION);
        setTitle(option.title);
        listView = new ListView(this);
        listView.setChoiceMode(option.multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        setContentView(listView);

        if (option.type == ContactSelectType.TEAM_MEMBER) {
            NimUIKit.getTeamProvider().fetchTeamMemberList(option.teamId, new SimpleCallback<List<TeamMember>>() {
                @Override
                public void onResult(boolean success, List<TeamMember> members, int code) {
                    List<String> candidates = new ArrayList<>();
                    for (TeamMember member : success ? members : new ArrayList<TeamMember>()) {
                        if (!member.getAccount().equals(NimUIKit.getAccount())) {
                            candidates.add(member.getAccount());
                        }
                    }
                    offer(candidates);
                }
            });
        } else if (option.type == ContactSelectType.TEAM) {
            NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallbackWrapper<List<Team>>() {
                @Override
                public void onResult(int code, List<Team> teams, Throwable exception) {
                    List<String> names = new ArrayList<>();
                    for (Team team : teams) {
                        accounts.add(team.getId());
                        names.add(team.getName());
                    }
                    listView.setAdapter(new ArrayAdapter<>(ContactSelectActivity.this, android.R.layout.simple_list_item_single_choice, names));
                }
            });
        } else {
            offer(NIMClient.getService(FriendService.class).getFriendAccounts());
        }
    }

    private void offer(List<String> candidates) {
        List<String> names = new ArrayList<>();
        for (String account : candidates) {
            if ((option.alreadySelectedAccounts == null || !option.alreadySelectedAccounts.contains(account))
                    && (option.itemFilter == null || !option.itemFilter.filter(account))) {
                accounts.add(account);
                names.add(UserInfoHelper.getUserDisplayName(account));
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, option.multi ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, names));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.action_done, Menu.NONE, R.string.ok).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_done) {
            return super.onOptionsItemSelected(item);
        }
        ArrayList<String> selected = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < accounts.size(); i++) {
            if (checked.get(i)) {
                selected.add(accounts.get(i));
            }
        }
        if (selected.size() > option.maxSelectNum) {
            showToast(getString(R.string.contact_select_max, option.maxSelectNum));
            return true;
        }
        if (selected.size() < option.minSelectNum) {
            showToast(getString(R.string.contact_select_min, option.minSelectNum));
            return true;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA, selected));
        finish();
        return true;
    }
}
