/*
 * Stand-in for the support library's MultiDex.
 */
package android.support.multidex;

import android.content.Context;

public class MultiDex {

    public static void install(Context context) {
        // The runtime loads every dex itself, so there is nothing left to install.
    }
}
