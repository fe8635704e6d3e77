package com.velnetia.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.velnetia.android.sdk.R;
import com.velnetia.android.sdk.VelnetiaPaymentResponse;
import com.velnetia.android.sdk.WebViewDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import paygate.PaygateAuthServer;

/**
 * Runs the example app under Robolectric (mvn -Pexample test): starts the paygate's auth stand-in
 * where the app's settings point, starts the activity, and plays the payment page's part.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {

    @Test
    public void run() throws Exception {
        // The port comes from the auth URL in the app's strings, so the SDK's auth request reaches
        // this server without other settings.
        Uri authUrl = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.velnetia_auth_url));
        // try-with-resources closes the server even when an assertion fails.
        try (PaygateAuthServer paygate = new PaygateAuthServer(authUrl.getPort())) {
            ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
            // Runs the posted work so the payment dialog is added before it is looked up.
            shadowOf(Looper.getMainLooper()).idle();

            // The dialog is tagged with its class's canonical name.
            WebViewDialogFragment dialog = (WebViewDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(WebViewDialogFragment.class.getCanonicalName());
            WebView page = dialog.getWebView();
            System.out.println("Payment page: " + shadowOf(page).getLastLoadedUrl());

            // The page finishes on the shop's return URL, with the result in its query.
            shadowOf(page).getWebViewClient().onPageFinished(page, "https://www.shop.com/ok.cgi?Code=00000000"
                    + "&TransID=" + ExampleActivity.TRANS_ID + "&mid=example-merchant&PayID=PAY-77&Status=OK"
                    + "&Description=success");
            // Lets the response reach ExampleActivity.result before the assertion.
            shadowOf(Looper.getMainLooper()).idle();

            // On an error, result holds a Throwable and this cast throws.
            assertEquals("00000000", ((VelnetiaPaymentResponse) activity.result).getCode());
        }
    }
}
