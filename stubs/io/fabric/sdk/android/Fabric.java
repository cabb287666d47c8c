// Stand-in for Fabric's start-up call, which no registry serves: SplashScreenActivity starts its
// crash-reporting kits through it. It keeps nothing and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Returns nothing here, while the real Fabric.with sets up the kits and returns the Fabric
     * instance.
     */
    public static void with(Context context, Object... kits) {
    }
}
