package com.quatevio.xiaoxin.commonlibrary.utils.file;

import com.quatevio.xiaoxin.corelibrary.core.CoreApplication;

import java.io.File;

/**
 * Folders under the app's cache directory; paths end with a separator.
 */
public final class XXFileUtil {

    public static String getCacheRoot() {
        // This is the internal cache, which the system may clear when storage runs low.
        return CoreApplication.mContext.getCacheDir().getAbsolutePath() + File.separator;
    }

    public static String getCacheFolder(String root, String name) {
        File folder = new File(root, name);
        // Any missing parents are created, and an existing folder is left as it is.
        folder.mkdirs();
        return folder.getAbsolutePath() + File.separator;
    }
}
