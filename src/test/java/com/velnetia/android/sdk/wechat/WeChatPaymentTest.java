/*
 * Tests WeChatPayment on its own. It is given the activity and a PublishSubject and reports its
 * outcome through that subject, which a TestObserver made with the test watches. WeChatAppStandIn
 * keeps the requests it is sent in sentRequests and holds a static supportApi value. setUp clears
 * the record, and tearDown restores supportApi after tests lower it. The RxJavaPlugins error
 * handler is pointed at a list, so errors sent after the subject has ended can be checked. It is
 * reset after each test.
 */
package com.velnetia.android.sdk.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WeChatAppStandIn;
import com.velnetia.android.sdk.Payment;
import com.velnetia.android.sdk.Velnetia;
import com.velnetia.android.sdk.VelnetiaPaymentResponse;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.PublishSubject;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WeChatPaymentTest {

    private final PublishSubject<VelnetiaPaymentResponse> subject = PublishSubject.create();
    /**
     * The observer subscribes when the test object is built, before any payment runs, so it sees
     * every event the subject emits.
     */
    private final TestObserver<VelnetiaPaymentResponse> observer = subject.test();
    private final List<Throwable> undeliverable = new ArrayList<>();
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WeChatAppStandIn.sentRequests.clear();
        // RxJava routes an error that can no longer be delivered, such as a second error on an
        // ended subject, to this handler.
        RxJavaPlugins.setErrorHandler(undeliverable::add);
    }

    @After
    public void tearDown() {
        WeChatAppStandIn.supportApi = 0x22000001;
        RxJavaPlugins.reset();
    }

    /** Waits for what the order request's io thread hands to the main thread. */
    public static void awaitTerminalEvent(TestObserver<?> observer) throws InterruptedException {
        // Polls up to 250 times, 20 ms apart, about 5 seconds, and stops at the first error or
        // completion. Each round idles the main looper so results posted there reach the observer.
        for (int i = 0; i < 250 && observer.errorCount() == 0 && observer.completions() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void startPaymentHandsTheOrderToTheApiClientAndReportsWhatFailsThere() throws Exception {
        // The bundled credit card's payment serves as the order data.
        Payment payment = Velnetia.with(activity).requestPaymentMethods().blockingGet().get(0).getPayment();

        new WeChatPayment(activity, subject).startPaymentWithPaymentData(payment);
        awaitTerminalEvent(observer);

        // The order is written and sent; the test hosts file knows no outside host.
        observer.assertError(error -> error instanceof UnknownHostException
                && error.getMessage().contains("api.mch.weixin.qq.com"));
        // When the order request fails, no pay request reaches the WeChat app.
        assertTrue(WeChatAppStandIn.sentRequests.isEmpty());
    }

    @Test
    @Config(qualifiers = "fr")
    public void withoutAWeChatAppIdItErrsOnceThoughThePaymentGoesOnToFail() {
        // Lowering supportApi takes WeChatPayment past the missing app id, the error this test
        // checks, and on into a second failure.
        WeChatAppStandIn.supportApi = 0x21000000;

        new WeChatPayment(activity, subject).startPaymentWithPaymentData(null);

        observer.assertErrorMessage("'velnetia_wechat_app_id' not set");
        // An empty list shows the second failure was not pushed to the ended subject as an
        // undeliverable error.
        assertTrue(undeliverable.toString(), undeliverable.isEmpty());
    }

    @Test
    public void aWeChatAppWithoutPaySupportErrs() {
        // The default resources set the app id, so the lowered supportApi value alone yields the
        // not-supported error.
        WeChatAppStandIn.supportApi = 0x21000000;

        new WeChatPayment(activity, subject).startPaymentWithPaymentData(null);

        observer.assertErrorMessage("WeChat payment not supported from the WeChat SDK");
    }

    @Test
    public void anOrderResponseWithAPrepayIdSendsAPayRequestToTheWeChatApp() throws Exception {
        WeChatPayment payment = new WeChatPayment(activity, subject);
        // The request's app id, merchant id and nonce are copied into the PayReq, together with
        // the response's prepay id.
        WeChatOrderRequest request = new WeChatOrderRequest().setAppId("wx-test-app").setMchId("mch-test")
                .setNonceStr("nonce-1");
        WeChatOrderResponse response = new WeChatOrderResponse();
        response.prepayId = "prepay-1";

        payment.handleOrderResponse(request, response);

        PayReq sent = (PayReq) WeChatAppStandIn.sentRequests.get(0);
        assertEquals("wx-test-app", sent.appId);
        assertEquals("mch-test", sent.partnerId);
        assertEquals("prepay-1", sent.prepayId);
        assertEquals("nonce-1", sent.nonceStr);
        observer.assertNoErrors();
    }

    @Test
    public void anOrderResponseWithoutAPrepayIdErrs() throws Exception {
        // An empty response has no prepayId: the subject errs, and nothing is sent to the WeChat
        // app.
        new WeChatPayment(activity, subject).handleOrderResponse(new WeChatOrderRequest(), new WeChatOrderResponse());

        observer.assertErrorMessage("response prepayId is 'null'");
        assertTrue(WeChatAppStandIn.sentRequests.isEmpty());
    }
}
