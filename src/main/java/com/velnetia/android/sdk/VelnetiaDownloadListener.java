/*
 * Stateless WebView download listener that passes each download's URL, user agent, content
 * disposition, MIME type and length to Velnetia.logDownloadStart; getInstance shares one instance.
 */
package com.velnetia.android.sdk;

import android.webkit.DownloadListener;

final class VelnetiaDownloadListener implements DownloadListener {

    private static final VelnetiaDownloadListener instance = new VelnetiaDownloadListener();

    private VelnetiaDownloadListener() {
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Velnetia.logDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
    }

    public static DownloadListener getInstance() {
        return instance;
    }
}
