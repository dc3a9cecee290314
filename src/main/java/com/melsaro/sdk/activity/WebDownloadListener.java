/*
 * When the page starts a download, the URL replaces the ad model's link, the download-reporting
 * flag is cleared, and the model goes to DownloadHelper. Any error, including a null model, is
 * only printed.
 */
package com.melsaro.sdk.activity;

import android.webkit.DownloadListener;

import com.melsaro.sdk.downloads.DownloadHelper;

class WebDownloadListener implements DownloadListener {
    final WebViewActivity activity;

    WebDownloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // android.webkit.DownloadListener
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            this.activity.adModel.link = url;
            this.activity.adModel.needReportDownload = false;
            DownloadHelper.startDownload(this.activity, this.activity.adModel);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
