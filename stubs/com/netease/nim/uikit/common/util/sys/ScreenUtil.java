// Stand-in for NIM UIKit's ScreenUtil (the UIKit fork is not served): dp to pixels on the kit's
// context.
package com.netease.nim.uikit.common.util.sys;

import com.netease.nim.uikit.api.NimUIKit;

public class ScreenUtil {
    public static int dip2px(float dipValue) {
        return (int) (dipValue * NimUIKit.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
