package com.quatevio.xiaoxin.commonlibrary.utils.blankj;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File name and copy helpers.
 */
public final class FileUtil {

    public interface OnReplaceListener {
        boolean onReplace();
    }

    /**
     * "" when the name has no dot
     */
    public static String getFileExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Only the part after the last dot is returned: "a.tar.gz" gives "gz", and "name." gives
        // "".
        return dot == -1 ? "" : name.substring(dot + 1);
    }

    /**
     * Copies srcPath to destPath, creating its folder. An existing destination is replaced unless
     * the listener refuses, in which case it is kept and true is returned.
     */
    public static boolean copyFile(String srcPath, String destPath, OnReplaceListener listener) {
        File src = new File(srcPath);
        File dest = new File(destPath);
        // A missing source, or a source that is a folder, fails before the destination is touched.
        if (!src.isFile()) {
            return false;
        }
        if (dest.exists()) {
            // Without a listener, an existing file is always replaced.
            if (listener != null && !listener.onReplace()) {
                return true;
            }
            // The old file is gone before copying starts, so a failed copy leaves no old
            // destination.
            if (!dest.delete()) {
                return false;
            }
        }
        File parent = dest.getParentFile();
        // mkdirs is only tried when the folder is missing.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // Both streams are closed on every exit, including on IOException.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
