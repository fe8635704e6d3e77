package com.velnetia.android.sdk;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.webkit.WebView;

/**
 * Encodes values for the payment URL and sets up the web view that shows the payment page.
 */
final class ValueEncoder {

    private ValueEncoder() {
    }

    static String encode(String value) {
        // Uri.encode percent-encodes all but unreserved characters, so "Two books" becomes
        // "Two%20books".
        return Uri.encode(value);
    }

    /**
     * The payment page needs JavaScript and DOM storage.
     */
    @SuppressLint("SetJavaScriptEnabled")
    static void configure(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
    }
}
