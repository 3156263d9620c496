// Stand-in for NIM UIKit's StorageUtil (the UIKit fork is not served): paths under the UIKit's
// cache directory.
package com.netease.nim.uikit.common.util.storage;

import com.netease.nim.uikit.api.NimUIKit;

import java.io.File;

public class StorageUtil {

    public static String getWritePath(String fileName, StorageType type) {
        File dir = new File(NimUIKit.getContext().getCacheDir(), type.folder);
        dir.mkdirs();
        return new File(dir, fileName).getPath();
    }
}
