// Stand-in for NIM UIKit's ContactsFragment (the UIKit fork is not served): the friends of the
// logged-in account, sorted by the pinyin of their names; a tap goes to the app's contact listener.
// The app's function entries (ContactsCustomization) head the list.
package com.netease.nim.uikit.business.contact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactsFragment extends TFragment {
    private ContactsCustomization customization;
    private final List<String> accounts = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nim_contacts, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        emptyView = findView(R.id.contact_empty);
        ListView listView = findView(R.id.contact_list_view);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        if (customization != null) {
            for (final Integer titleId : customization.onGetFuncItems()) {
                LinearLayout funcItems = findView(R.id.contact_func_items);
                TextView item = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, funcItems, false);
                item.setText(titleId);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customization.onFuncItemClick(getActivity(), titleId);
                    }
                });
                funcItems.addView(item);
            }
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (NimUIKit.getContactEventListener() != null) {
                    NimUIKit.getContactEventListener().onItemClick(getActivity(), accounts.get(position));
                }
            }
        });
    }

    public void setContactsCustomization(ContactsCustomization customization) {
        this.customization = customization;
    }

    @Override
    public void onResume() {
        super.onResume();
        accounts.clear();
        accounts.addAll(NIMClient.getService(FriendService.class).getFriendAccounts());
        Collections.sort(accounts, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return PinYin.getPinYin(UserInfoHelper.getUserDisplayName(a))
                        .compareTo(PinYin.getPinYin(UserInfoHelper.getUserDisplayName(b)));
            }
        });
        adapter.clear();
        for (String account : accounts) {
            adapter.add(UserInfoHelper.getUserDisplayName(account));
        }
        emptyView.setVisibility(accounts.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
