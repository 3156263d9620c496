// Stand-in for NIM UIKit's NimUIKitImpl (the UIKit fork is not served): the kit's options.
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;

public final class NimUIKitImpl {
    public static UIKitOptions getOptions() {
        return NimUIKit.getOptions();
    }
}
