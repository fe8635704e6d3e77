/*
 * Drives Velnetia as an app would, inside a Robolectric FragmentActivity. A MockWebServer is
 * started on the port the test auth URL names and shut down after each test. Most checkout tests
 * share one path. filledCreditCard queues one auth reply and fills the bundled credit card.
 * checkout subscribes a TestObserver and idles the main looper so the page loads. finishPage plays
 * the page by calling the web view client's onPageFinished with a return URL. The observer then
 * holds a response, a VelnetiaError or an InternalError, and each test checks what became of the
 * dialog or web view.
 */
package com.velnetia.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.tencent.mm.sdk.openapi.WeChatAppStandIn;
import com.velnetia.android.sdk.wechat.WeChatPaymentTest;

import java.net.UnknownHostException;
import java.util.List;

import io.reactivex.observers.TestObserver;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The jobs an app calls through Velnetia. The test resources (src/test/res) configure the SDK as an
 * app's strings.xml does; its auth URL points at the mock server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class VelnetiaTest {

    /**
     * The SDK posts to the auth URL from the resources, so the mock server must listen on the port
     * written there.
     */
    private static final int AUTH_PORT = 39481;
    /**
     * The dialog fragment is looked up in the fragment manager under its class's canonical name.
     */
    private static final String TAG = WebViewDialogFragment.class.getCanonicalName();

    private final MockWebServer authServer = new MockWebServer();
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Started before each test, so that a checkout's auth POST finds a listener.
        authServer.start(AUTH_PORT);
    }

    @After
    public void tearDown() throws Exception {
        authServer.shutdown();
    }

    @Test
    public void configureReadsTheAppStringsAndRefusesANullActivity() {
        // The default resources set both the merchant id and the auth URL, so with succeeds.
        assertNotNull(Velnetia.with(activity));
        assertEquals("context must not be 'null'",
                assertThrows(IllegalArgumentException.class, () -> Velnetia.with(null)).getMessage());
    }

    @Test
    @Config(qualifiers = "de")
    public void configureRefusesAnEmptyMerchantId() {
        // The "de" resources leave the merchant id empty, and with refuses them, naming the
        // setting.
        assertRefused("'velnetia_merchant_id' not set");
    }

    @Test
    @Config(qualifiers = "it")
    public void configureRefusesAnEmptyAuthUrl() {
        // The "it" resources leave the auth URL empty.
        assertRefused("'velnetia_auth_url' not set");
    }

    private void assertRefused(String message) {
        assertEquals(message, assertThrows(IllegalArgumentException.class, () -> Velnetia.with(activity)).getMessage());
    }

    @Test
    public void listsCreditCardDirectDebitAndPayPalFromTheBundledList() {
        // blockingGet waits for the list; its order puts the credit card first, direct debit
        // second and PayPal third.
        List<PaymentMethod> methods = Velnetia.with(activity).requestPaymentMethods().blockingGet();

        assertEquals(3, methods.size());
        PaymentMethod card = methods.get(0);
        assertSame(PaymentMethodType.CreditCard, card.getPmID());
        assertSame(PaymentMethodType.DirectDebit, methods.get(1).getPmID());
        assertSame(PaymentMethodType.PayPal, methods.get(2).getPmID());
        assertEquals("https://www.velnetia-paygate.com/payssl.aspx", card.getUrl());
        assertEquals(R.drawable.image_pm_cc, card.getImage());
        assertEquals(R.drawable.image_pm_paypal, methods.get(2).getImage());
        assertEquals("Credit card", card.getLocalizedDescription());
        assertEquals("Direct debit", methods.get(1).getLocalizedDescription());

        // The credit card's params come with values and limits already applied: Currency is "EUR",
        // exactly three characters.
        PaymentParam currency = card.getPayment().params.get("Currency");
        assertEquals("EUR", currency.value);
        assertTrue(currency.mandatory);
        assertSame(ParamType.alphanumericEx, currency.type);
        assertEquals(3, currency.minLength);
        assertEquals(3, currency.maxLength);
        PaymentParam amount = card.getPayment().params.get("Amount");
        // Amount's bundled value is the string "0.0", and its type is numeric.
        assertEquals("0.0", amount.value);
        assertSame(ParamType.numericEx, amount.type);
        assertFalse(card.getPayment().params.get("MAC").mandatory);
    }

    @Test
    public void fillsOnlyTheParamsOfTheMethod() {
        Payment payment = creditCard(Velnetia.with(activity)).getPayment();

        // setParamWithKey returns whether the key exists. For an unknown key it adds nothing.
        assertTrue(payment.setParamWithKey("TransID", "T-1"));
        assertEquals("T-1", payment.params.get("TransID").value);
        assertFalse(payment.setParamWithKey("NoSuchKey", "x"));
        assertFalse(payment.params.containsKey("NoSuchKey"));
    }

    @Test
    public void checkoutErrsNamingEachMissingOrBadParam() {
        Velnetia velnetia = Velnetia.with(activity);
        PaymentMethod card = creditCard(velnetia);
        // "EURO" breaks Currency's length of 3, while TransID and OrderDesc are still unset, so
        // one message names all three.
        card.getPayment().setParamWithKey("Currency", "EURO");

        TestObserver<VelnetiaPaymentResponse> observer = velnetia.withPaymentMethod(card).checkout().test();

        observer.assertError(IllegalArgumentException.class);
        String message = observer.errors().get(0).getMessage();
        assertTrue(message, message.contains("'TransID'"));
        assertTrue(message, message.contains("'OrderDesc'"));
        assertTrue(message, message.contains("'Currency'"));
        // URLSuccess is left as bundled and is not named.
        assertFalse(message, message.contains("'URLSuccess'"));
        // The error comes before any auth request reaches the server.
        assertEquals(0, authServer.getRequestCount());
    }

    @Test
    public void checkoutInADialogShowsThePaymentPageAndEmitsTheSuccess() throws Exception {
        Velnetia velnetia = Velnetia.with(activity);
        TestObserver<VelnetiaPaymentResponse> observer = checkout(velnetia);

        // takeRequest waits for the auth call: a POST to /auth with the merchant id as a JSON
        // body.
        RecordedRequest auth = authServer.takeRequest();
        assertEquals("POST", auth.getMethod());
        assertEquals("/auth", auth.getPath());
        assertEquals("{\"merchantID\":\"merchant-test\"}", auth.getBody().readUtf8());

        WebView webView = shownDialog().getWebView();
        String url = shadowOf(webView).getLastLoadedUrl();
        // matches must cover the whole URL: auth label, merchant id, template, hex Data, its
        // length and the cancel value, in that order.
        assertTrue(url, url.matches("https://www\\.velnetia-paygate\\.com/payssl\\.aspx\\?AuthLabel=label-1"
                + "&MerchantID=merchant-test&Template=ct_responsive&Data=[0-9a-f]+&Len=\\d+&URLBack=Cancel"));

        // Code 00000000 counts as success, and the query's fields fill the response.
        finishPage(webView, "https://www.shop.com/ok.cgi?Code=00000000&TransID=T-1&PayID=P-9&Status=OK");

        observer.assertComplete();
        VelnetiaPaymentResponse response = observer.values().get(0);
        assertEquals("00000000", response.getCode());
        assertEquals("T-1", response.getTransID());
        assertEquals("P-9", response.getPayID());
        assertEquals("OK", response.getStatus());
    }

    @Test
    public void anotherCodeErrsWithAVelnetiaErrorAndLeavesThePageUp() {
        TestObserver<VelnetiaPaymentResponse> observer = checkout(Velnetia.with(activity));
        WebViewDialogFragment dialog = shownDialog();

        // Any other code errs with a VelnetiaError built from that code, and the same dialog stays
        // shown.
        finishPage(dialog.getWebView(), "https://www.shop.com/failed.cgi?Code=21234567");

        observer.assertError(VelnetiaError.class);
        assertEquals("21234567", ((VelnetiaError) observer.errors().get(0)).getCode());
        assertSame(dialog, shownDialog());
    }

    @Test
    public void cancelErrsWithAnInternalErrorAndClosesTheDialog() {
        TestObserver<VelnetiaPaymentResponse> observer = checkout(Velnetia.with(activity));

        // A page on the paygate's Cancel path counts as a cancel by the user, and the dialog is
        // removed.
        finishPage(shownDialog().getWebView(), "https://www.velnetia-paygate.com/Cancel");

        observer.assertError(InternalError.class);
        assertTrue(((InternalError) observer.errors().get(0)).isPaymentCanceled());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(TAG));
    }

    @Test
    public void checkoutInTheAppsWebViewLoadsThePageThereAndACancelHidesIt() {
        // When the app hands in its own WebView, no dialog is added. The page loads in that view,
        // with PaymentWebChromeClient attached.
        WebView webView = new WebView(activity);
        Velnetia velnetia = Velnetia.with(activity).withWebView(webView);
        TestObserver<VelnetiaPaymentResponse> observer = checkout(velnetia);

        assertNull(activity.getSupportFragmentManager().findFragmentByTag(TAG));
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("AuthLabel=label-1"));
        assertTrue(shadowOf(webView).getWebChromeClient() instanceof PaymentWebChromeClient);

        // A cancel here hides the app's view instead of removing a dialog.
        finishPage(webView, "https://www.velnetia-paygate.com/Cancel");

        observer.assertError(InternalError.class);
        assertEquals(View.INVISIBLE, webView.getVisibility());
    }

    @Test
    public void theDialogShowsOnceAndOnlyTheReleasedBackKeyClosesIt() {
        WebViewDialogFragment first = new WebViewDialogFragment().setUrl("https://pay.example/page").show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // A second show while the first dialog is up leaves the first one, with its own URL, in
        // place.
        new WebViewDialogFragment().setUrl("https://pay.example/other").show(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(first, shownDialog());
        WebView webView = first.getWebView();
        assertEquals("https://pay.example/page", shadowOf(webView).getLastLoadedUrl());

        KeyEvent press = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKey returns false for the back key's down event.
        assertFalse(first.onKey(first.getDialog(), KeyEvent.KEYCODE_BACK, press));
        // A released key other than back leaves the dialog shown.
        first.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, shownDialog());
        // Releasing back closes the dialog. The fragment leaves the manager, and getWebView then
        // returns null.
        first.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag(TAG));
        assertNull(first.getWebView());
    }

    @Test
    public void aWeChatMethodsCheckoutStartsAWeChatPaymentThatTakesTheResultIntent() throws Exception {
        Velnetia velnetia = Velnetia.with(activity);
        Intent result = new Intent().putExtra(WeChatAppStandIn.EXTRA_ERR_CODE, 0);
        // Before any WeChat checkout, handleIntent returns false for this intent.
        assertFalse(velnetia.handleIntent(result));

        // Changing only the id to WeChat routes checkout to the WeChat path, with the card's
        // params already filled.
        PaymentMethod weChat = filledCreditCard(velnetia).setPmID(PaymentMethodType.WeChat);
        TestObserver<VelnetiaPaymentResponse> observer = velnetia.withPaymentMethod(weChat).checkout().test();
        // The order request runs off the main thread, so the test polls instead of idling once.
        WeChatPaymentTest.awaitTerminalEvent(observer);

        // The order request goes out; the test hosts file knows no outside host.
        observer.assertError(UnknownHostException.class);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(TAG));
        // Once the WeChat checkout has started, handleIntent takes the same intent.
        assertTrue(velnetia.handleIntent(result));
    }

    private PaymentMethod creditCard(Velnetia velnetia) {
        return velnetia.requestPaymentMethods().blockingGet().get(0);
    }

    private PaymentMethod filledCreditCard(Velnetia velnetia) {
        // Queued before the methods are listed; each checkout's auth request uses up one queued
        // reply.
        authServer.enqueue(new MockResponse().setBody("{\"AuthToken\":\"token-0123456789\",\"AuthLabel\":\"label-1\","
                + "\"Status\":\"OK\",\"Code\":\"00000000\"}"));
        PaymentMethod card = creditCard(velnetia);
        card.getPayment().setParamWithKey("TransID", "T-1");
        card.getPayment().setParamWithKey("Amount", "1250");
        card.getPayment().setParamWithKey("OrderDesc", "Two books");
        return card;
    }

    private TestObserver<VelnetiaPaymentResponse> checkout(Velnetia velnetia) {
        TestObserver<VelnetiaPaymentResponse> observer = velnetia.withPaymentMethod(filledCreditCard(velnetia)).checkout().test();
        // Idling runs the work posted to the main thread, so the page is loaded before the test
        // looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return observer;
    }

    private WebViewDialogFragment shownDialog() {
        return (WebViewDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
    }

    private static void finishPage(WebView webView, String url) {
        // The shadow exposes the client the SDK set. Calling onPageFinished plays the page
        // reaching that URL, and idling then delivers the outcome.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
