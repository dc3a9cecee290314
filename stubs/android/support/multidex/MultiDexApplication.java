/*
 * Stand-in for the support library's MultiDexApplication: the runtime here loads every dex itself,
 * so this is a plain Application.
 */
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
