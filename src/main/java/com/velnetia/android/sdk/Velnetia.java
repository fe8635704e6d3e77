/*
 * Entry point of the SDK: with() stores a Configuration in a static field shared by all instances
 * and returns a builder that holds the activity through a weak reference. requestPaymentMethods
 * fetches the method list, keeps the first payment parameter map and turns each known response
 * into a PaymentMethod, looking up resources by name. checkout validates the chosen method,
 * authenticates against the configured URL and merchant, then routes by method type either to
 * WeChat or to a payment page in the caller's WebView or in a dialog. Results reach the caller
 * through a PublishSubject fed by the web view client's success and failure callbacks.
 */
package com.velnetia.android.sdk;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.velnetia.android.sdk.response.PaymentMethodListResponse;
import com.velnetia.android.sdk.response.PaymentMethodResponse;
import com.velnetia.android.sdk.wechat.WeChatPayment;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public final class Velnetia {
    private static final String TAG = Velnetia.class.getSimpleName();

    /**
     * Configuration created by {@link #with(FragmentActivity)}, shared by all instances.
     */
    private static Configuration configuration;

    /**
     * Held weakly so this object does not keep the activity alive; checkout throws once the
     * activity has been collected.
     */
    private WeakReference<FragmentActivity> activityRef;
    private PaymentMethod paymentMethod;
    /**
     * When null, loadPaymentUrl shows the payment page in a WebViewDialogFragment instead.
     */
    private @Nullable WebView webView;

    /**
     * Kept so notifyError can dismiss the dialog when the payment is canceled.
     */
    private WebViewDialogFragment dialogFragment;
    /**
     * Set only when a WeChat payment starts; until then handleIntent returns false.
     */
    private WeChatPayment wechatPayment;

    /**
     * Filled with the filtered list once requestPaymentMethods succeeds.
     */
    private List<PaymentMethod> paymentMethods;
    /**
     * First map of the server's payment dictionary list, captured by isPaymentMethodListValid and
     * applied to every Payment built later in the same chain.
     */
    private HashMap<String, Object[]> paymentDictionary;

    private Velnetia(FragmentActivity context) {
        this.activityRef = new WeakReference<>(context);
    }

    /**
     * Creates a new configuration for the given activity.
     *
     * @param context A valid activity context
     * @return A new Velnetia instance bound to the activity
     */
    public static Velnetia with(@Nullable FragmentActivity context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be 'null'");
        }

        // Each call replaces the static configuration, so checkout on an older instance reads the
        // settings of the most recent with() call.
        configuration = new Configuration(context);
        return new Velnetia(context);
    }

    /**
     * Sets the web view in which the payment page is loaded instead of a dialog.
     *
     * @param webView The web view to use
     * @return The current Velnetia instance
     */
    public Velnetia withWebView(WebView webView) {
        this.webView = webView;
        return this;
    }

    /**
     * Sets the payment method used by {@link #checkout()}.
     *
     * @param paymentMethod The payment method to check out
     * @return The current Velnetia instance
     */
    public Velnetia withPaymentMethod(@NonNull PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
        return this;
    }

    /**
     * Authenticates and starts the payment with the configured payment method.
     */
    public @NonNull Observable<VelnetiaPaymentResponse> checkout() {
        if (activityRef.get() == null) {
            throw new IllegalArgumentException("context must not be 'null'");
        }
        if (paymentMethod == null) {
            throw new IllegalArgumentException("payment method must not be 'null'");
        }

        // A null or empty message means the method is valid; otherwise the error is delivered
        // through the observable rather than thrown, unlike the null checks above.
        final String errorMessage = PaymentValidator.validate(paymentMethod);
        if (!TextUtils.isEmpty(errorMessage)) {
            return Observable.error(new IllegalArgumentException(errorMessage));
        }

        PaymentMethodRepository paymentMethodRepository = new PaymentMethodRepository();

        final String authUrl = configuration.getAuthUrl();
        final String merchantId = configuration.getMerchantId();

        // The AuthModel from authentication feeds createCheckoutObservable, so the returned stream
        // emits whatever that checkout's subject emits.
        return paymentMethodRepository.authenticate(authUrl, merchantId)
                                      .flatMap(this::createCheckoutObservable);
    }

    /**
     * Retrieves the payment methods from the remote server, performing the following actions:
     * <ul>
     *     <li>Verifies the {@link PaymentMethodListResponse} response object.</li>
     *     <li>Filters out the unknown payment methods.</li>
     *     <li>Maps the server response model to the {@link PaymentMethod} model.</li>
     *     <li>Filters out the AliPay and WeChat payment methods.</li>
     *     <li>Catches the exceptions thrown by the previous steps.</li>
     * </ul>
     *
     * The result is a {@link List} of the remaining payment methods.
     *
     * @return A single observable containing the list of payment methods
     */
    public Single<List<PaymentMethod>> requestPaymentMethods() {
        PaymentMethodRepository paymentMethodRepository = new PaymentMethodRepository();
        // A list that fails validation is filtered away and any error is replaced by an empty
        // stream, so the Single succeeds with an empty list instead of failing. Example: three
        // responses, one with an unknown id and one of type WeChat, yield a one-element list.
        return paymentMethodRepository.getPaymentMethods()
                                      .filter(this::isPaymentMethodListValid)
                                      .flatMapIterable(Velnetia::getPaymentMethodResponses)
                                      .filter(Velnetia::isKnownMethod)
                                      .map(this::buildPaymentMethod)
                                      .filter(Velnetia::isOtherMethod)
                                      .onErrorResumeNext(Observable.empty())
                                      .toList()
                                      .doAfterSuccess(this::setPaymentMethods);
    }

    public boolean handleIntent(Intent intent) {
        // Delegates only after startWeChatPayment has created wechatPayment; otherwise the intent
        // counts as unhandled.
        return wechatPayment != null && wechatPayment.handleIntent(intent);
    }

    PaymentMethod buildPaymentMethod(PaymentMethodResponse response) {
        // The response's image name and id are used as drawable and string resource names in the
        // host app's package. Because createPayment applies the stored paymentDictionary, this
        // must run after isPaymentMethodListValid in the same chain.
        return new PaymentMethod()
                .setPmID(PaymentMethodType.fromValue(response.id))
                .setImage(getResourceId(response.image, "drawable"))
                .setLocalizedDescription(getStringResource(getResourceId(response.id, "string")))
                .setUrl(response.getUrl())
                .setTemplateStr("")
                .setPayment(createPayment(response));
    }

    void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    static boolean isOtherMethod(PaymentMethod paymentMethod) {
        // Drops AliPay and WeChat, so those two never appear in requestPaymentMethods results,
        // although checkout still handles them.
        return paymentMethod.getPmID() != PaymentMethodType.AliPay && paymentMethod.getPmID() != PaymentMethodType.WeChat;
    }

    static boolean isKnownMethod(PaymentMethodResponse paymentMethodResponse) throws Exception {
        // fromValue returning null marks an id with no PaymentMethodType, and such a response is
        // dropped.
        return PaymentMethodType.fromValue(paymentMethodResponse.id) != null;
    }

    static List<PaymentMethodResponse> getPaymentMethodResponses(PaymentMethodListResponse paymentMethodListResponse) {
        return paymentMethodListResponse.paymentMethodResponses;
    }

    /**
     * Has a side effect: a non-empty dictionary list stores its first map in paymentDictionary
     * even when the method list is empty and false is returned.
     */
    boolean isPaymentMethodListValid(PaymentMethodListResponse paymentMethodListResponse) {
        if (paymentMethodListResponse.paymentDictionary == null || paymentMethodListResponse.paymentDictionary.isEmpty()) {
            return false;
        }
        paymentDictionary = paymentMethodListResponse.paymentDictionary.get(0);

        return paymentMethodListResponse.paymentMethodResponses != null
                && !paymentMethodListResponse.paymentMethodResponses.isEmpty();
    }

    Observable<VelnetiaPaymentResponse> createCheckoutObservable(AuthModel authModel) {
        // A PublishSubject passes on only events emitted after subscription. hide() stops callers
        // from casting the result back to a subject and emitting into it.
        final PublishSubject<VelnetiaPaymentResponse> publisher = PublishSubject.create();
        switch (paymentMethod.pmID) {
            case WeChat:
                startWeChatPayment(publisher, paymentMethod.getPayment());
                break;
            case PayPal:
            case CreditCard:
            case DirectDebit:
            case AliPay:
                loadPaymentUrl(configuration.getMerchantId(), paymentMethod, authModel, publisher);
                break;
            // Any other type starts nothing, so the returned observable never emits.
            default:
                break;
        }

        return publisher.hide();
    }

    @NonNull
    private Payment createPayment(PaymentMethodResponse paymentMethodResponse) {
        Payment payment = new Payment(paymentMethodResponse);
        payment.applyParams(paymentDictionary);
        return payment;
    }

    /**
     * Replaces any earlier WeChat payment, so handleIntent forwards only to the latest one.
     */
    private void startWeChatPayment(PublishSubject<VelnetiaPaymentResponse> publisher, Payment payment) {
        wechatPayment = new WeChatPayment(activityRef.get(), publisher);
        wechatPayment.startPaymentWithPaymentData(payment);
    }

    private void loadPaymentUrl(@NonNull String merchantId, PaymentMethod paymentMethod, AuthModel authModel, PublishSubject<VelnetiaPaymentResponse> publisher) {
        final PaymentUrlBuilder paymentUrlBuilder = new PaymentUrlBuilder(authModel);
        // The builder combines the auth model, merchant id and payment data with the method's base
        // URL; the resulting string is what gets loaded.
        final String encryptedPayment = paymentUrlBuilder
                .setMerchantId(merchantId)
                .setPayment(paymentMethod.payment)
                .buildUrl(paymentMethod.url);

        PaymentWebViewClient webViewClient = new PaymentWebViewClient();
        // Both callbacks report into the same subject; the setters return the client, which is why
        // it is reassigned.
        webViewClient = attachErrorListener(webViewClient, publisher);
        webViewClient = attachSuccessListener(webViewClient, publisher);
        final DownloadListener downloadListener = createDownloadListener();

        // Without a web view of the caller, the payment page is shown in a dialog
        if (webView == null) {
            dialogFragment = new WebViewDialogFragment()
                    .setWebViewClient(webViewClient)
                    .setDownloadListener(downloadListener)
                    .setUrl(encryptedPayment)
                    .show(activityRef.get());
        } else {
            PaymentWebChromeClient webChromeClient = new PaymentWebChromeClient();
            webView.setWebChromeClient(webChromeClient);
            webView.setWebViewClient(webViewClient);
            webView.setDownloadListener(downloadListener);
            webView.loadUrl(encryptedPayment);
        }
    }

    @NonNull
    private DownloadListener createDownloadListener() {
        // Downloads started from the payment page are only logged.
        return Velnetia::logDownloadStart;
    }

    private PaymentWebViewClient attachErrorListener(PaymentWebViewClient webViewClient, PublishSubject<VelnetiaPaymentResponse> publisher) {
        return webViewClient.setFailureAction(response -> notifyError(publisher, response));
    }

    private PaymentWebViewClient attachSuccessListener(PaymentWebViewClient webViewClient, PublishSubject<VelnetiaPaymentResponse> publisher) {
        return webViewClient.setSuccessAction(response -> notifySuccess(publisher, response));
    }

    private String getStringResource(@StringRes int resource) {
        return activityRef.get().getString(resource);
    }

    private int getResourceId(String name, String defType) {
        // An empty or null name gives 0, the same value getIdentifier returns when no resource
        // matches.
        if (TextUtils.isEmpty(name)) {
            return 0;
        }

        return activityRef.get()
                          .getResources()
                          .getIdentifier(name, defType, activityRef.get()
                                                                        .getPackageName());
    }

    /**
     * Emits a single result and completes, so later events on this subject are ignored.
     */
    static void notifySuccess(PublishSubject publisher, VelnetiaPaymentResponse paymentResult) {
        Log.v(TAG, "[setSuccessListener] " + paymentResult);
        publisher.onNext(paymentResult);
        publisher.onComplete();
    }

    final void notifyError(PublishSubject publisher, VelnetiaPaymentResponse paymentResult) {
        Log.v(TAG, "[setOnErrorListener] " + paymentResult);
        // The Velnetia error takes priority; the internal error is sent only when no Velnetia
        // error is set.
        publisher.onError(paymentResult.velnetiaError == null ? paymentResult.internalError : paymentResult.velnetiaError);
        // Only a canceled internal error hides the caller's web view or dismisses the dialog;
        // other errors fail the observable but leave the page showing.
        if (paymentResult.internalError != null && paymentResult.internalError.isPaymentCanceled()) {
            if (webView != null) {
                webView.setVisibility(View.INVISIBLE);
            }
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
        }
    }

    static void logDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Log.v(TAG, "[onDownloadStart] url=" + url + " userAgent=" + userAgent + " contentDisposition=" + contentDisposition + " mimetype=" + mimetype + " contentLength=" + contentLength);
    }
}
