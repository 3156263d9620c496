// Stands in for the NIM SDK's internal com.netease.nimlib.analyze.a.a.e: the ROM version string.
package com.netease.nimlib.analyze.a.a;

import android.os.Build;

public final class e {
    public static String a() {
        return Build.DISPLAY;
    }
}
