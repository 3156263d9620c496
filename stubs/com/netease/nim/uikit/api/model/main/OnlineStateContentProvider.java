// Stand-in for NIM UIKit's OnlineStateContentProvider (the UIKit fork is not served): the online
// state text shown for a contact.
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {
    String getSimpleDisplay(String account);

    String getDetailDisplay(String account);
}
