/*
 * Describes one payment method: its type, URL, drawable resource id, localized text, template
 * string and the Payment it carries. Public getters read the fields, while the chaining setters
 * are package-private, so only code in this package fills an instance. equals, hashCode and
 * toString cover the same six fields.
 */
package com.velnetia.android.sdk;

import android.support.annotation.DrawableRes;

import org.parceler.Parcel;

/**
 * Contains information about a specific payment method.
 */
@Parcel
public final class PaymentMethod {
    /**
     * Fields are package-private so PaymentMethod$$Parcelable can read and write them directly.
     */
    PaymentMethodType pmID;
    String url;
    @DrawableRes
    int image;
    String localizedDescription;
    String templateStr;
    Payment payment;

    public PaymentMethodType getPmID() {
        return pmID;
    }

    /*package*/ PaymentMethod setPmID(PaymentMethodType pmID) {
        // Each setter returns this so calls can be chained on one instance.
        this.pmID = pmID;
        return this;
    }

    public String getUrl() {
        return url;
    }

    /*package*/ PaymentMethod setUrl(String url) {
        this.url = url;
        return this;
    }

    @DrawableRes
    public int getImage() {
        return image;
    }

    /*package*/ PaymentMethod setImage(int image) {
        this.image = image;
        return this;
    }

    public String getLocalizedDescription() {
        return localizedDescription;
    }

    /*package*/ PaymentMethod setLocalizedDescription(String localizedDescription) {
        this.localizedDescription = localizedDescription;
        return this;
    }

    public String getTemplateStr() {
        return templateStr;
    }

    /*package*/ PaymentMethod setTemplateStr(String templateStr) {
        this.templateStr = templateStr;
        return this;
    }

    public Payment getPayment() {
        return payment;
    }

    /*package*/ PaymentMethod setPayment(Payment payment) {
        this.payment = payment;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Comparing getClass() instead of using instanceof means only objects of exactly this
        // class compare equal.
        if (o == null || getClass() != o.getClass()) return false;

        PaymentMethod that = (PaymentMethod) o;

        if (image != that.image) return false;
        // pmID is compared by reference, not with equals.
        if (pmID != that.pmID) return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        if (localizedDescription != null ? !localizedDescription.equals(that.localizedDescription) : that.localizedDescription != null)
            return false;
        if (templateStr != null ? !templateStr.equals(that.templateStr) : that.templateStr != null)
            return false;
        // Payment defines no equals of its own, so payments match only when both fields hold the
        // same instance or both are null.
        return payment != null ? payment.equals(that.payment) : that.payment == null;
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with the multiply-by-31 step, so equal methods give
        // equal hashes; with every field null or zero the result is 0.
        int result = pmID != null ? pmID.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + image;
        result = 31 * result + (localizedDescription != null ? localizedDescription.hashCode() : 0);
        result = 31 * result + (templateStr != null ? templateStr.hashCode() : 0);
        result = 31 * result + (payment != null ? payment.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PaymentMethod{" +
                "pmID=" + pmID +
                ", url='" + url + '\'' +
                ", image=" + image +
                ", localizedDescription='" + localizedDescription + '\'' +
                ", templateStr='" + templateStr + '\'' +
                ", payment=" + payment +
                '}';
    }

}
