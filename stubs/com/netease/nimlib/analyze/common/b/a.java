// Stands in for the NIM SDK's internal com.netease.nimlib.analyze.common.b.a: the analytics log.
package com.netease.nimlib.analyze.common.b;

import android.util.Log;

public final class a {
    public static void c(String msg) {
        Log.e("NIM-analyze", msg);
    }
}
