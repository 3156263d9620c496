package com.quatevio.xiaoxin.event;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/**
 * The app shows no online state for its contacts.
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {

    /**
     * Returns null for every account, so no short online state is shown.
     */
    @Override
    public String getSimpleDisplay(String account) {
        return null;
    }

    @Override
    public String getDetailDisplay(String account) {
        // Returns null for every account, so no detailed state is shown either.
        return null;
    }
}
