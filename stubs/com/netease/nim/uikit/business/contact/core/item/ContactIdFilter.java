// Stand-in for NIM UIKit's ContactIdFilter (the UIKit fork is not served): which accounts the
// contact selector offers, either only the given ones or all but them (exclude).
package com.netease.nim.uikit.business.contact.core.item;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ContactIdFilter implements Serializable {
    private final List<String> ids;
    private final boolean exclude;

    public ContactIdFilter(Collection<String> ids, boolean exclude) {
        this.ids = new ArrayList<>(ids);
        this.exclude = exclude;
    }

    /** True when the account is not offered. */
    public boolean filter(String account) {
        return ids.contains(account) == exclude;
    }
}
