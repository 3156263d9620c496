// Stand-in for NIM UIKit's ContactsCustomization (the UIKit fork is not served): the function
// entries the app puts above the friends list, and what a tap on one does.
package com.netease.nim.uikit.business.contact;

import android.content.Context;

import java.util.List;

public interface ContactsCustomization {
    /** Titles (string resources) of the entries, top to bottom. */
    List<Integer> onGetFuncItems();

    void onFuncItemClick(Context context, int titleId);
}
