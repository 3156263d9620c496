// Stand-in for NIM UIKit's ToolBarOptions (the UIKit fork is not served): what UI.setToolBar puts
// on a toolbar.
package com.netease.nim.uikit.common.activity;

public class ToolBarOptions {
    /** Title string resource, 0 for none. */
    public int titleId = 0;
    /** Navigation (back) icon, shown when isNeedNavigate. */
    public int navigateId = 0;
    public boolean isNeedNavigate = true;
}
