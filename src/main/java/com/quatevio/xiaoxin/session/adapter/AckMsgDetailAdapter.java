/*
 * List adapter that passes context, items and delegate straight to TAdapter, with a nested item
 * type that pairs a team id with an account.
 */
package com.quatevio.xiaoxin.session.adapter;

import android.content.Context;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;

import java.util.List;

public class AckMsgDetailAdapter extends TAdapter {

    public AckMsgDetailAdapter(Context context, List<?> items,
                               TAdapterDelegate delegate) {
        super(context, items, delegate);
    }

    /**
     * One row of the detail list, built from a tid and an account. The fields are public, so
     * callers may read them without the getters.
     */
    public static class AckMsgDetailItem {
        public String account;
        public String tid;

        public String getTid() {
            return tid;
        }

        public String getAccount() {
            return account;
        }

        public AckMsgDetailItem(String tid, String account) {
            this.tid = tid;
            this.account = account;
        }
    }


}
