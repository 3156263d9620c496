// Stand-in for NIM UIKit's UIKitOptions (the UIKit fork is not served).
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** Folder for the kit's own files (pictures, recordings...). */
    public String appCacheDir;
}
