/*
 * Opens a deep link as an ACTION_VIEW intent in a new task, posted after a delay by openDeepLink
 * in debug mode; if no installed app can handle the URI it does nothing.
 */
package com.melsaro.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class DeepLinkOpener implements Runnable {
    final String url;
    final Context context;

    DeepLinkOpener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    public void run() {
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
