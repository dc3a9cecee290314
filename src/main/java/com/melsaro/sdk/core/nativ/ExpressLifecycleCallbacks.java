/*
 * Destroys a NativeExpressAD when the activity it was created for is destroyed; the test is by
 * reference, so other activities are ignored.
 */
package com.melsaro.sdk.core.nativ;

import android.app.Activity;

import com.melsaro.sdk.core.config.LifecycleCallbacks;

class ExpressLifecycleCallbacks extends LifecycleCallbacks {
    final NativeExpressAD loader;

    ExpressLifecycleCallbacks(NativeExpressAD loader) {
        this.loader = loader;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        if (activity == loader.activity) {
            loader.destroy();
        }
    }

}
