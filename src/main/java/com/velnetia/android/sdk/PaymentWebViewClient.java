/*
 * Watches the payment WebView's page loads and turns a finished page's result query parameters
 * into a VelnetiaPaymentResponse for one of two optional callbacks. onPageFinished reports a
 * cancel URL as an internal error, the success code to successAction, and any other non-empty Code
 * to failureAction with a VelnetiaError attached. Pages without a Code report nothing. The other
 * overrides only delegate to WebViewClient, with @DebugLog logging their calls. Callbacks are set
 * through chained setters and may stay null, in which case that outcome is dropped.
 */
package com.velnetia.android.sdk;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import rx.functions.Action1;

class PaymentWebViewClient extends WebViewClient {

    /**
     * Created once per client and reused to round-trip query maps into responses.
     */
    private Gson gson;

    @Nullable
    private Action1<VelnetiaPaymentResponse> successAction;

    @Nullable
    private Action1<VelnetiaPaymentResponse> failureAction;

    PaymentWebViewClient() {
        gson = new Gson();
    }

    @DebugLog
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    @DebugLog
    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @DebugLog
    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        Uri uri = Uri.parse(url);
        // A cancel URL goes to failureAction with PAYMENT_CANCELED_FROM_USER; when failureAction
        // is null this branch is skipped and the URL is parsed like any other page.
        if (url.contains("/Cancel") && failureAction != null) {
            failureAction.call(
                    new VelnetiaPaymentResponse()
                            .setInternalError(new InternalError(InternalError.PAYMENT_CANCELED_FROM_USER)));
            return;
        }

        // the result parameters arrive in the query string of the return URL
        Map<String, String> map = new HashMap<>();
        Set<String> keys = uri.getQueryParameterNames();
        for (String key : keys) {
            // getQueryParameter returns the first value, so a repeated key keeps only its first
            // occurrence.
            map.put(key, uri.getQueryParameter(key));
        }

        String code = uri.getQueryParameter("Code");
        // Serializing the map to JSON and back lets Gson fill the response fields whose JSON names
        // match the query keys; keys with no matching field are ignored.
        VelnetiaPaymentResponse result = gson.fromJson(gson.toJson(map), VelnetiaPaymentResponse.class);
        // Only this exact code string counts as success, and the response reaches successAction
        // with no error set.
        if ("00000000".equals(code)) {
            if (successAction != null) {
                successAction.call(result);
            }
            return;
        }

        // A page without a Code reports nothing, so loading continues until a page carries one.
        if (TextUtils.isEmpty(code)) {
            return;
        }

        // Any other code becomes a VelnetiaError resolved against the WebView's Context.
        result.velnetiaError = VelnetiaError.from(view.getContext(), code);
        if (failureAction != null) {
            failureAction.call(result);
        }
    }

    @DebugLog
    @Override
    public void onLoadResource(final WebView view, final String url) {
        super.onLoadResource(view, url);
    }

    @DebugLog
    @Override
    public void onPageCommitVisible(final WebView view, final String url) {
        super.onPageCommitVisible(view, url);
    }

    @DebugLog
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // super returns null, which lets the WebView fetch the resource itself.
        return super.shouldInterceptRequest(view, request);
    }

    @DebugLog
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @DebugLog
    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        super.onFormResubmission(view, dontResend, resend);
    }

    @DebugLog
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @DebugLog
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @DebugLog
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @DebugLog
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // super cancels the pending load, so pages with certificate errors are not shown.
        super.onReceivedSslError(view, handler, error);
    }

    @DebugLog
    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        super.onReceivedClientCertRequest(view, request);
    }

    @DebugLog
    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @DebugLog
    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // Returning false leaves every key event for the WebView to handle.
        return false;
    }

    @DebugLog
    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        super.onUnhandledKeyEvent(view, event);
    }

    @DebugLog
    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    @DebugLog
    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    /**
     * Passing null removes the failure callback; returns this for chaining.
     */
    public PaymentWebViewClient setFailureAction(@Nullable Action1<VelnetiaPaymentResponse> failureAction) {
        this.failureAction = failureAction;
        return this;
    }

    public PaymentWebViewClient setSuccessAction(@Nullable Action1<VelnetiaPaymentResponse> successAction) {
        this.successAction = successAction;
        return this;
    }
}
