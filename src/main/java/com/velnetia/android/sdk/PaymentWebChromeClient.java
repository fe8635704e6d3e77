package com.velnetia.android.sdk;

import android.webkit.WebChromeClient;

/**
 * The {@link WebChromeClient} of the payment page.
 */
class PaymentWebChromeClient extends WebChromeClient {
}
