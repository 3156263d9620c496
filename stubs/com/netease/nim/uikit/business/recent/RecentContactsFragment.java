// Stand-in for NIM UIKit's RecentContactsFragment (the UIKit fork is not served): the recent
// sessions of the logged-in account, newest first, with their last message and unread count;
// a tap opens the session. The list follows the IM's recent-contact changes and deletions.
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsFragment extends TFragment {
    private final List<RecentContact> recents = new ArrayList<>();
    private ArrayAdapter<RecentContact> adapter;
    private TextView emptyView;

    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            load();
        }
    };

    private final Observer<RecentContact> deletedObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact deleted) {
            load();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nim_recent_contacts, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        emptyView = findView(R.id.emptyBg);
        ListView listView = findView(R.id.recycler_view);
        adapter = new ArrayAdapter<RecentContact>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, recents) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                RecentContact recent = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(nameOf(recent));
                String unread = recent.getUnreadCount() > 0 ? " (" + recent.getUnreadCount() + ")" : "";
                ((TextView) view.findViewById(android.R.id.text2)).setText(recent.getContent() + unread);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecentContact recent = recents.get(position);
                if (recent.getSessionType() == SessionTypeEnum.Team) {
                    NimUIKit.startTeamSession(getActivity(), recent.getContactId());
                } else {
                    NimUIKit.startP2PSession(getActivity(), recent.getContactId());
                }
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(deletedObserver, true);
        load();
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(deletedObserver, false);
        super.onDestroy();
    }

    private void load() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> result) {
                if (adapter == null) {
                    return;
                }
                recents.clear();
                recents.addAll(result);
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(recents.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    private static String nameOf(RecentContact recent) {
        return UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType());
    }
}
