/*
 * A Throwable that keeps its message and can tell whether that message is the
 * PAYMENT_CANCELED_FROM_USER marker.
 */
package com.velnetia.android.sdk;

/**
 * Extends Throwable so that VelnetiaPaymentResponse can parcel it through writeSerializable.
 */
public final class InternalError extends Throwable {

    public static final String PAYMENT_CANCELED_FROM_USER = "PAYMENT_CANCELED_FROM_USER";

    private String message;

    public InternalError(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public boolean isPaymentCanceled(){
        // Case is ignored, so "payment_canceled_from_user" also counts as canceled.
        return message.equalsIgnoreCase(PAYMENT_CANCELED_FROM_USER);
    }

}
