// Stands in for the NIM SDK's com.netease.nimlib.sdk.uinfo.model.NimUserInfo.
package com.netease.nimlib.sdk.uinfo.model;

import java.util.Map;

public interface NimUserInfo extends UserInfo {
    /** The extension field as set (a JSON object in this app). */
    String getExtension();

    /** The extension parsed as a JSON object, or null when it is not one. */
    Map<String, Object> getExtensionMap();
}
