// Stand-in for Fabric: the entry point the app hands its kits to; it keeps none of them.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
