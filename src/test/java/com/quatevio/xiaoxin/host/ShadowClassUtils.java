package com.quatevio.xiaoxin.host;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Host shim: ARouter finds its route tables (com.alibaba.android.arouter.routes.*) by scanning the
 * APK's dex files, and Robolectric has none. On this host the same class names are listed from
 * the JVM class path (directories and jars).
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    /**
     * Returns the fully qualified names of the classes that sit directly in packageName, across
     * every class path root that holds the package. Subpackages and non-class entries are left
     * out.
     */
    @Implementation
    protected static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        String path = packageName.replace('.', '/');
        Set<String> names = new HashSet<>();
        // getResources returns every root that has the package, so route classes split across
        // directories and jars are all found.
        Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                // listFiles returns null for a non-directory or on an I/O error.
                File[] files = new File(url.toURI()).listFiles();
                if (files != null) {
                    for (File file : files) {
                        add(names, path + "/" + file.getName(), path);
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) url.openConnection();
                // Without caching, the connection hands out its own JarFile, so closing it below
                // leaves other users of the same jar untouched.
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        add(names, e.nextElement().getName(), path);
                    }
                }
            }
        }
        return names;
    }

    private static void add(Set<String> names, String entry, String path) {
        // Only direct children pass the check for a later '/'. For example, with path "a/b",
        // "a/b/C.class" becomes "a.b.C" and "a/b/c/D.class" is skipped.
        if (entry.startsWith(path + "/") && entry.endsWith(".class") && entry.indexOf('/', path.length() + 1) < 0) {
            names.add(entry.substring(0, entry.length() - ".class".length()).replace('/', '.'));
        }
    }
}
