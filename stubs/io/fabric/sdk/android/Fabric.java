// Stands in for io.fabric.sdk.android.Fabric, which starts the crash reporter kit (not served by
// Maven Central): it logs the kits it is given and starts nothing.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class Fabric {
    public static void with(Context context, Object... kits) {
        Log.d("Fabric", "with " + Arrays.toString(kits));
    }
}
