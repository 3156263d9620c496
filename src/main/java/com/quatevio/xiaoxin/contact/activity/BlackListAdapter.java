package com.quatevio.xiaoxin.contact.activity;

import android.content.Context;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

/**
 * The blacklist rows; their clicks and removals go to the event listener.
 */
public class BlackListAdapter extends TAdapter<UserInfo> {

    public interface ViewHolderEventListener {
        void onItemClick(UserInfo user);

        void onRemove(UserInfo user);
    }

    /**
     * The adapter forwards events to this listener and does not act on them itself.
     */
    private final ViewHolderEventListener eventListener;

    public BlackListAdapter(Context context, List<UserInfo> items, TAdapterDelegate delegate, ViewHolderEventListener eventListener) {
        super(context, items, delegate);
        this.eventListener = eventListener;
    }

    /**
     * Holders call this to report a row's click or removal.
     */
    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }
}
