// Stand-in for NIM UIKit's ContactEventListener (the UIKit fork is not served): what a tap on a
// contact does.
package com.netease.nim.uikit.api.model.contact;

import android.content.Context;

public interface ContactEventListener {
    void onItemClick(Context context, String account);
}
