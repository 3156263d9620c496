/*
 * Decides whether a value counts as empty for strings, arrays, collections, maps and the Android
 * sparse containers; isNotEmpty is its negation.
 */
package com.quatevio.xiaoxin.commonlibrary.utils;

import android.os.Build;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.SimpleArrayMap;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空工具类
 */
public final class EmptyUtil {

    /**
     * 判断对象是否为空
     * @return 返回是否为空
     */
    public static boolean isEmpty2(Object obj) {
        if (obj == null) return true;
        // Only length zero counts, so a string of spaces is not empty.
        if (obj instanceof String && obj.toString().length() == 0) return true;
        // Array.getLength handles primitive and object arrays alike, e.g. both new int[0] and new
        // String[0] return true.
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) return true;
        if (obj instanceof Collection && ((Collection) obj).isEmpty()) return true;
        if (obj instanceof Map && ((Map) obj).isEmpty()) return true;

        if (obj instanceof SimpleArrayMap && ((SimpleArrayMap) obj).isEmpty()) {
            return true;
        } else if (obj instanceof SparseArray && ((SparseArray) obj).size() == 0) {
            return true;
        } else if (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0) {
            return true;
        } else if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) {
            return true;
        } else if (Build.VERSION.SDK_INT >= 18 && (obj instanceof SparseLongArray && ((SparseLongArray) obj).size() == 0)) {
            return true;
        } else if (obj instanceof LongSparseArray && ((LongSparseArray) obj).size() == 0) {
            return true;
        } else if (Build.VERSION.SDK_INT >= 16 && obj instanceof android.util.LongSparseArray && ((android.util.LongSparseArray)obj).size() == 0) {
            return true;
        } else {
            // Any other object, e.g. an Integer or a non-empty list, is reported as not empty.
            return false;
        }
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty2(obj);
    }

}
