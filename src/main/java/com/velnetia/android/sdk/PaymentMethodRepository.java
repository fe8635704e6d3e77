/*
 * Supplies the SDK's list of payment methods and sends the merchant authentication request.
 * getPaymentMethods wraps a list that Gson parses from a JSON string embedded in
 * defaultPaymentMethodList, so no network is used on that path. authenticate puts the merchant ID
 * into a request map and passes it to a Retrofit service built by createService, returning the
 * Observable that service produces. The two paths share no state: the class has no fields. Each
 * authenticate call builds its own HTTP client and service, and each getPaymentMethods call parses
 * the JSON again.
 */
package com.velnetia.android.sdk;

import com.velnetia.android.sdk.response.PaymentMethodListResponse;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Package-private, so only classes in the same package can create or call it. With no fields,
 * every instance behaves the same and nothing carries over from one call to the next, so callers
 * may create as many instances as they like or share one.
 */
class PaymentMethodRepository {
    /**
     * Does no setup, because every method builds what it needs when it is called. Creating an
     * instance is therefore cheap and cannot fail.
     */
    PaymentMethodRepository(){}
    /**
     * Returns an Observable that emits exactly one PaymentMethodListResponse and then completes.
     * Each call returns a new Observable holding a newly parsed object, so two calls never hand
     * out the same instance. Subscribers to one returned Observable all receive the same object,
     * though, so a change one subscriber makes to it is seen by the others.
     */
    Observable<PaymentMethodListResponse> getPaymentMethods(){
        // Observable.just takes a value that has already been computed. defaultPaymentMethodList
        // therefore runs on the caller's thread when getPaymentMethods is called, not when someone
        // subscribes, and a parse exception is thrown straight out of getPaymentMethods instead of
        // reaching onError. RxJava 2 rejects null items, so the parse must yield a non-null object
        // or this line throws a NullPointerException.
        return Observable.just(defaultPaymentMethodList()); // served from the bundled default list, not the network
    }

    /**
     * Builds a new logging interceptor, OkHttp client and Retrofit instance on every call, with
     * nothing cached. Because authenticate calls this once per request, each authentication gets
     * its own client, and no connection pool or configuration is shared between requests. Any
     * change to timeouts, interceptors or converters made here applies to every request created
     * through the returned service.
     */
    private VelnetiaService createService(){
        // Logging level NONE means the interceptor is attached but writes nothing. Raising the
        // level would log request and response data, which for auth() includes the auth token.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        // connectTimeout bounds only the setup of the connection. Read, write and whole-call
        // timeouts stay at OkHttp's defaults. For example, a server that accepts the connection
        // within two seconds and then stalls before replying is limited by the read timeout, not
        // by these 60 seconds. addInterceptor registers an application interceptor, which runs
        // once per call and sees the request before OkHttp's own retries and redirects.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).addInterceptor(logging).build();
        // Retrofit requires the base URL to end in "/" so that relative endpoint paths in
        // VelnetiaService resolve beneath it. Gson decodes the response bodies, and the RxJava2
        // adapter lets service methods return Observables such as auth().
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://exmaple.com/").client(client).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        // retrofit.create returns a proxy that implements VelnetiaService. Each method call on the
        // proxy is turned into an HTTP request according to that interface's Retrofit annotations.
        // By default Retrofit checks a service method only on its first invocation, so a bad
        // annotation surfaces as an exception from the auth call inside authenticate, not here.
        return retrofit.create(VelnetiaService.class);
    }

    /**
     * The merchant ID is sent under the key "merchantID" in the body posted to the auth URL. The
     * request is cold: nothing is sent until the returned Observable is subscribed. A null
     * merchantId is placed in the map as it stands.
     */
    Observable<AuthModel> authenticate(String authUrl, String merchantId) {
        // A new map is built on every call, so concurrent authenticate calls never share or
        // overwrite a request body. The Object value type allows entries of other types to be
        // added next to the string. HashMap keeps no fixed iteration order, which does not matter
        // while the map holds a single entry.
        HashMap<String, Object> params = new HashMap<>();
        // HashMap accepts a null value. This line therefore never fails on a null merchantId.
        params.put("merchantID", merchantId);
        // A new client and service are created for this one request.
        // RxJava2CallAdapterFactory.create() gives synchronous calls, so the HTTP exchange runs on
        // whichever thread subscribes. Android forbids network I/O on the main thread, so
        // subscribers must move the subscription to a background scheduler. Network failures and
        // non-success responses are delivered through onError, not thrown to the caller.
        return createService().auth(authUrl, params);
    }

    /**
     * Turns the embedded JSON into a PaymentMethodListResponse with a default-configured Gson. The
     * string is constant, so every call produces an equal result. Edits to the JSON are checked
     * only at run time, when getPaymentMethods is first called, and not at compile time. Returns a
     * new object every time, so callers may change it without affecting later calls.
     */
    private PaymentMethodListResponse defaultPaymentMethodList(){
        // The top level holds appID, merchantID, version and platform strings, a paymentMethods
        // array of five objects and a dictionary array of one object. Each payment method has an
        // id, a url, additionalURLParams and dataElements maps of parameter name to rules ("use",
        // and sometimes "type", "default" or "options"), and a responseActionType. The first four
        // entries use "web" and the fifth uses "server". Every entry except the fifth has an
        // image. Entry shapes differ: the fourth lacks the template and language parameters, the
        // fifth adds a third mandatory URL parameter and has no URLSuccess, URLFailure or
        // URLNotify elements.
        String defaultList = "{\n" +
                "  \"appID\": \"Paygate generated App ID\",\n" +
                "  \"merchantID\": \"Paygate generated Merchand Identifier\",\n" +
                "  \"version\": \"1.0\",\n" +
                "  \"platform\": \"Android\",\n" +
                "  \"paymentMethods\": [\n" +
                "    {\n" +
                "      \"id\": \"pm_cc\",\n" +
                "      \"url\": \"https://www.velnetia-paygate.com/payssl.aspx\",\n" +
                "      \"image\": \"image_pm_cc\",\n" +
                "      \"additionalURLParams\": {\n" +
                "        \"MerchantID\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Len\": {\n" +
                "          \"type\": \"integer\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"template\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"optional\",\n" +
                "          \"default\": \"ct_responsive\",\n" +
                "          \"options\": [\n" +
                "            \"ct_responsive\",\n" +
                "            \"ct_compatible\",\n" +
                "            \"ct_brasil\"\n" +
                "          ]\n" +
                "        },\n" +
                "        \"language\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"optional\",\n" +
                "          \"default\": \"en\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"dataElements\": {\n" +
                "        \"TransID\": {\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Amount\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": 0\n" +
                "        },\n" +
                "        \"Currency\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"EUR\"\n" +
                "        },\n" +
                "        \"URLSuccess\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/ok.cgi\"\n" +
                "        },\n" +
                "        \"URLFailure\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/failed.cgi\"\n" +
                "        },\n" +
                "        \"URLNotify\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/notify.cgi\"\n" +
                "        },\n" +
                "        \"MAC\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"UserData\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"RefNr\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc\": {\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Response\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Capture\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ReqID\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Plain\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Custom\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"expirationTime\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"CreditCardHolder\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ChDesc\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"RTF\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreet\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreetNr\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrZip\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCity\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCountryCode\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreet2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreetNr2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrZip2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCity2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrChoice\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"eMail\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Phone\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"CustomerID\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"FirstName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"LastName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"responseActionType\": \"web\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": \"pm_alipay\",\n" +
                "      \"url\": \"https://www.velnetia-paygate.com/AliPay.aspx\",\n" +
                "      \"image\": \"image_pm_alipay\",\n" +
                "      \"additionalURLParams\": {\n" +
                "        \"MerchantID\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Len\": {\n" +
                "          \"type\": \"integer\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"template\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"optional\",\n" +
                "          \"default\": \"ct_responsive\",\n" +
                "          \"options\": [\n" +
                "            \"ct_responsive\",\n" +
                "            \"ct_compatible\",\n" +
                "            \"ct_brasil\"\n" +
                "          ]\n" +
                "        },\n" +
                "        \"language\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"optional\",\n" +
                "          \"default\": \"en\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"dataElements\": {\n" +
                "        \"TransID\": {\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Amount\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": 0\n" +
                "        },\n" +
                "        \"Currency\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"EUR\"\n" +
                "        },\n" +
                "        \"URLSuccess\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/ok.cgi\"\n" +
                "        },\n" +
                "        \"URLFailure\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/failed.cgi\"\n" +
                "        },\n" +
                "        \"URLNotify\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/notify.cgi\"\n" +
                "        },\n" +
                "        \"MAC\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"UserData\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"RefNr\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc\": {\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Response\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Capture\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ReqID\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Plain\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Custom\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"expirationTime\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"CreditCardHolder\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ChDesc\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"RTF\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreet\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreetNr\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrZip\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCity\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCountryCode\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreet2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreetNr2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrZip2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCity2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrChoice\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"eMail\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Phone\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"CustomerID\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"FirstName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"LastName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"responseActionType\": \"web\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": \"pm_debit\",\n" +
                "      \"url\": \"https://www.velnetia-paygate.com/paySDD.aspx\",\n" +
                "      \"image\": \"image_pm_debit\",\n" +
                "      \"additionalURLParams\": {\n" +
                "        \"MerchantID\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Len\": {\n" +
                "          \"type\": \"integer\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"template\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"optional\",\n" +
                "          \"default\": \"ct_responsive\",\n" +
                "          \"options\": [\n" +
                "            \"ct_responsive\",\n" +
                "            \"ct_compatible\",\n" +
                "            \"ct_brasil\"\n" +
                "          ]\n" +
                "        },\n" +
                "        \"language\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"optional\",\n" +
                "          \"default\": \"en\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"dataElements\": {\n" +
                "        \"OrderDesc2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"MandateID\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"TransID\": {\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Amount\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": 0\n" +
                "        },\n" +
                "        \"Currency\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"EUR\"\n" +
                "        },\n" +
                "        \"URLSuccess\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/ok.cgi\"\n" +
                "        },\n" +
                "        \"URLFailure\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/failed.cgi\"\n" +
                "        },\n" +
                "        \"URLNotify\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/notify.cgi\"\n" +
                "        },\n" +
                "        \"MAC\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"UserData\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"RefNr\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc\": {\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Response\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Capture\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ReqID\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Plain\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Custom\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"expirationTime\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"CreditCardHolder\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ChDesc\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"RTF\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreet\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreetNr\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrZip\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCity\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCountryCode\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreet2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreetNr2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrZip2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCity2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrChoice\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"eMail\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Phone\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"CustomerID\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"FirstName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"LastName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"responseActionType\": \"web\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": \"pm_paypal\",\n" +
                "      \"url\": \"https://www.velnetia-paygate.com/PayPal.aspx\",\n" +
                "      \"image\": \"image_pm_paypal\",\n" +
                "      \"additionalURLParams\": {\n" +
                "        \"MerchantID\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Len\": {\n" +
                "          \"type\": \"integer\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"dataElements\": {\n" +
                "        \"TransID\": {\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Amount\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": 0\n" +
                "        },\n" +
                "        \"Currency\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"EUR\"\n" +
                "        },\n" +
                "        \"URLSuccess\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/ok.cgi\"\n" +
                "        },\n" +
                "        \"URLFailure\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/failed.cgi\"\n" +
                "        },\n" +
                "        \"URLNotify\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/notify.cgi\"\n" +
                "        },\n" +
                "        \"MAC\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"UserData\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"RefNr\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc\": {\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Response\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Capture\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ReqID\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"RTF\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreet\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrZip\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCity\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCountryCode\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreet2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Phone\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"TxType\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"PayPalMethod\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc3\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc4\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc5\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc6\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc7\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc8\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc9\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc10\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc11\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"TaxTotal\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ItemTotal\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ShAmount\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Account\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"BrandName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"BGColor\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"BGImage\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"HeaderLogo\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"LandingPage\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"PageStyle\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"FundingSource\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"FirstName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"LastName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"NoShipping\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AllowNote\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"UI\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"BuyerEMail\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrState\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"responseActionType\": \"web\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": \"pm_wechat\",\n" +
                "      \"url\": \"https://www.velnetia-paygate.com/wechat.aspx\",\n" +
                "      \"additionalURLParams\": {\n" +
                "        \"MerchantID\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Len\": {\n" +
                "          \"type\": \"integer\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"PKPaymentToken\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"dataElements\": {\n" +
                "        \"TransID\": {\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Amount\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": 0\n" +
                "        },\n" +
                "        \"Currency\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"EUR\"\n" +
                "        },\n" +
                "        \"MAC\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"UserData\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"RefNr\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc\": {\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Response\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Capture\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ReqID\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Plain\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Custom\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"expirationTime\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"CreditCardHolder\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ChDesc\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"RTF\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreet\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreetNr\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrZip\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCity\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCountryCode\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreet2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreetNr2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrZip2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCity2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrChoice\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"eMail\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Phone\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"CustomerID\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"FirstName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"LastName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"responseActionType\": \"server\"\n" +
                "    }\n" +
                "  ],\n" +
                "  \"dictionary\": [\n" +
                "    {\n" +
                "      \"ApplicationID\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        64\n" +
                "      ],\n" +
                "      \"TransID\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        64\n" +
                "      ],\n" +
                "      \"RefNr\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        30\n" +
                "      ],\n" +
                "      \"CustomerID\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        64\n" +
                "      ],\n" +
                "      \"Amount\": [\n" +
                "        \"float\",\n" +
                "        1,\n" +
                "        12\n" +
                "      ],\n" +
                "      \"Currency\": [\n" +
                "        \"string\",\n" +
                "        3,\n" +
                "        3\n" +
                "      ],\n" +
                "      \"OrderDesc2\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        2048\n" +
                "      ],\n" +
                "      \"MandateID\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        35\n" +
                "      ],\n" +
                "      \"OrderDesc\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        768\n" +
                "      ],\n" +
                "      \"URLSuccess\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        256\n" +
                "      ],\n" +
                "      \"URLFailure\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        256\n" +
                "      ],\n" +
                "      \"URLNotify\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        256\n" +
                "      ],\n" +
                "      \"UserData\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        256\n" +
                "      ],\n" +
                "      \"Capture\": [\n" +
                "        [\n" +
                "          \"AUTO\",\n" +
                "          \"MANUAL\"\n" +
                "        ],\n" +
                "        \"n\",\n" +
                "        1,\n" +
                "        696\n" +
                "      ],\n" +
                "      \"ReqID\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        32\n" +
                "      ],\n" +
                "      \"MAC\": [\n" +
                "        \"string\",\n" +
                "        64,\n" +
                "        64\n" +
                "      ],\n" +
                "      \"Response\": [\n" +
                "        \"string\",\n" +
                "        7,\n" +
                "        7\n" +
                "      ],\n" +
                "      \"Template\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        20\n" +
                "      ],\n" +
                "      \"Plain\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        50\n" +
                "      ],\n" +
                "      \"Custom\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        1024\n" +
                "      ],\n" +
                "      \"expirationTime\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        19\n" +
                "      ],\n" +
                "      \"CreditCardHolder\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        60\n" +
                "      ],\n" +
                "      \"ChDesc\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        256\n" +
                "      ],\n" +
                "      \"RTF\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        1\n" +
                "      ],\n" +
                "      \"Language\": [\n" +
                "        \"string\",\n" +
                "        2,\n" +
                "        2\n" +
                "      ],\n" +
                "      \"AddrStreet\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        50\n" +
                "      ],\n" +
                "      \"AddrStreetNr\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        15\n" +
                "      ],\n" +
                "      \"AddrZip\": [\n" +
                "        \"integer\",\n" +
                "        1,\n" +
                "        10\n" +
                "      ],\n" +
                "      \"AddrCity\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        40\n" +
                "      ],\n" +
                "      \"AddrCountryCode\": [\n" +
                "        \"integer\",\n" +
                "        2,\n" +
                "        3\n" +
                "      ],\n" +
                "      \"AddrStreet2\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        32\n" +
                "      ],\n" +
                "      \"AddrStreetNr2\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        5\n" +
                "      ],\n" +
                "      \"AddrZip2\": [\n" +
                "        \"integer\",\n" +
                "        1,\n" +
                "        5\n" +
                "      ],\n" +
                "      \"AddrCity2\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        32\n" +
                "      ],\n" +
                "      \"AddrChoice\": [\n" +
                "        \"integer\",\n" +
                "        1,\n" +
                "        1\n" +
                "      ],\n" +
                "      \"eMail\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        256\n" +
                "      ],\n" +
                "      \"Phone\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        32\n" +
                "      ],\n" +
                "      \"TxType\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        5\n" +
                "      ],\n" +
                "      \"PayPalMethod\": [\n" +
                "        \"string\",\n" +
                "        [\n" +
                "          \"shortcut\"\n" +
                "        ]\n" +
                "      ],\n" +
                "      \"OrderDesc3\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        2048\n" +
                "      ],\n" +
                "      \"OrderDesc4\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        2048\n" +
                "      ],\n" +
                "      \"OrderDesc5\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        2048\n" +
                "      ],\n" +
                "      \"OrderDesc6\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        2048\n" +
                "      ],\n" +
                "      \"OrderDesc7\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        2048\n" +
                "      ],\n" +
                "      \"OrderDesc8\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        2048\n" +
                "      ],\n" +
                "      \"OrderDesc9\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        2048\n" +
                "      ],\n" +
                "      \"OrderDesc10\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        2048\n" +
                "      ],\n" +
                "      \"OrderDesc11\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        2048\n" +
                "      ],\n" +
                "      \"TaxTotal\": [\n" +
                "        \"float\",\n" +
                "        1,\n" +
                "        12\n" +
                "      ],\n" +
                "      \"ItemTotal\": [\n" +
                "        \"float\",\n" +
                "        1,\n" +
                "        12\n" +
                "      ],\n" +
                "      \"ShAmount\": [\n" +
                "        \"float\",\n" +
                "        1,\n" +
                "        12\n" +
                "      ],\n" +
                "      \"Account\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        128\n" +
                "      ],\n" +
                "      \"BrandName\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        127\n" +
                "      ],\n" +
                "      \"BGColor\": [\n" +
                "        \"string\",\n" +
                "        7,\n" +
                "        7\n" +
                "      ],\n" +
                "      \"BGImage\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        256\n" +
                "      ],\n" +
                "      \"HeaderLogo\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        127\n" +
                "      ],\n" +
                "      \"LandingPage\": [\n" +
                "        \"string\",\n" +
                "        [\n" +
                "          \"Login\",\n" +
                "          \"Billing\"\n" +
                "        ]\n" +
                "      ],\n" +
                "      \"PageStyle\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        30\n" +
                "      ],\n" +
                "      \"FundingSource\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        7\n" +
                "      ],\n" +
                "      \"FirstName\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        30\n" +
                "      ],\n" +
                "      \"LastName\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        30\n" +
                "      ],\n" +
                "      \"NoShipping\": [\n" +
                "        \"integer\",\n" +
                "        [\n" +
                "          \"1\"\n" +
                "        ]\n" +
                "      ],\n" +
                "      \"AllowNote\": [\n" +
                "        \"string\",\n" +
                "        [\n" +
                "          \"no\"\n" +
                "        ]\n" +
                "      ],\n" +
                "      \"UI\": [\n" +
                "        \"string\",\n" +
                "        [\n" +
                "          \"hermes\"\n" +
                "        ]\n" +
                "      ],\n" +
                "      \"BuyerEMail\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        127\n" +
                "      ],\n" +
                "      \"AddrState\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        40\n" +
                "      ]\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        // A default Gson binds JSON keys to fields with exactly matching names, or to names given
        // by @SerializedName. Keys without a matching field are ignored, and fields without a
        // matching key keep their Java default, such as null or 0. No custom type adapters are
        // registered, so every nested shape in the string must map directly onto the declared
        // field types of PaymentMethodListResponse.
        Gson gson = new Gson();
        // fromJson throws JsonSyntaxException if the string is malformed or a value cannot be
        // bound to its field's type. The dictionary arrays come in three shapes: a type name
        // followed by two numbers, a type name followed by a list of allowed values, and the
        // Capture entry, which begins with a nested list. The field that receives them must accept
        // all three or this line throws. Where a field is declared as Object or as a raw
        // collection, Gson turns JSON numbers into Double, so 64 is read back as 64.0. JSON keys
        // are case-sensitive, so the dictionary's Template and Language are distinct from the
        // lowercase template and language parameters.
        return gson.fromJson(defaultList, PaymentMethodListResponse.class);
    }
}
