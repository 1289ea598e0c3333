// Stand-in for the crash-reporting service's entry point: nothing is sent.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Returns nothing and ignores kits, whereas the library's with starts them.
     */
    public static void with(Context context, Object... kits) {
    }
}
