/*
 * Runs one whole checkout from onCreate. It asks the SDK for its payment methods and blocks until
 * the list arrives. It prints each method and keeps the one whose id reads "CreditCard", then
 * fills that method's payment with an order id, an amount and a description. Then it starts the
 * checkout. The outcome comes later through the subscription, so result is null until the response
 * or the error is stored there.
 */
package com.velnetia.example;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.velnetia.android.sdk.PaymentMethod;
import com.velnetia.android.sdk.Velnetia;

/**
 * An app's use of the SDK: lists the payment methods, fills a credit card payment and checks it out.
 */
public class ExampleActivity extends FragmentActivity {

    /**
     * Also read by ExampleLauncher, which puts it back into the return URL it hands the page.
     */
    static final String TRANS_ID = "ORDER-1001";

    /** What the checkout gave back: a VelnetiaPaymentResponse, or the error. */
    Object result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Velnetia velnetia = Velnetia.with(this);

        PaymentMethod creditCard = null;
        // blockingGet holds onCreate until the whole list is there, so the loop has seen every
        // method before the payment is filled.
        for (PaymentMethod method : velnetia.requestPaymentMethods().blockingGet()) {
            // Compares the string form of the id, since getPmID returns a PaymentMethodType and
            // not a String.
            String id = String.valueOf(method.getPmID());
            System.out.println("Payment method " + id + ": " + method.getLocalizedDescription()
                    + ", image " + method.getImage());
            if (id.equals("CreditCard")) {
                creditCard = method;
            }
        }

        creditCard.getPayment().setParamWithKey("TransID", TRANS_ID);
        creditCard.getPayment().setParamWithKey("Amount", "1999");
        creditCard.getPayment().setParamWithKey("OrderDesc", "Two books");
        // Checkout checks the filled params before any request goes out. A missing or badly formed
        // one arrives in the error branch as an IllegalArgumentException.
        velnetia.withPaymentMethod(creditCard).checkout().subscribe(
                response -> {
                    result = response;
                    System.out.println("Payment done: " + response);
                },
                error -> {
                    result = error;
                    System.out.println("Payment failed: " + error);
                });
    }
}
