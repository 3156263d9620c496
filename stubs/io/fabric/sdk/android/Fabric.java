// Stand-in for Fabric (not served; crash reporting is a remote service, not rebuilt here): keeps the
// kits it is started with.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Kit[] kits;

    public static void with(Context context, Kit... startedKits) {
        kits = startedKits;
    }
}
