// Stand-in for NIM UIKit's UIKitOptions (the UIKit fork is not served).
package com.netease.nim.uikit.api;

import com.netease.nim.uikit.R;

public class UIKitOptions {
    /** Folder for the kit's own files (pictures, recordings...). */
    public String appCacheDir;

    /** Bubbles of received and sent messages in the chat screen. */
    public int messageLeftBackground = R.drawable.nim_message_item_left_selector;
    public int messageRightBackground = R.drawable.nim_message_item_right_selector;
}
