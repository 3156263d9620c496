// Stands in for the NIM SDK's com.netease.nimlib.sdk.SDKOptions.
package com.netease.nimlib.sdk;

public class SDKOptions {
    /** Folder for the SDK's files; null means a "nim" folder in the app's cache dir. */
    public String sdkStorageRootPath;
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
