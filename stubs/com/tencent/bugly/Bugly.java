// Stand-in for Tencent Bugly (crash reporting and upgrades, a remote service): the served
// crashreport_upgrade jar fails the JVM's bytecode verifier on this host, so start-up only records
// the app id.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    private static String appId;

    public static void init(Context context, String appId, boolean isDebug) {
        Bugly.appId = appId;
    }
}
