/*
 * One payment parameter: its key, the entered value, whether it is required, and the type and
 * length range that PaymentValidator checks it against. @Parcel lets Parceler pass it between
 * components.
 */
package com.velnetia.android.sdk;

import org.parceler.Parcel;

@Parcel
class PaymentParam {
    String key;
    String value;
    boolean mandatory;
    ParamType type;
    long minLength;
    long maxLength;

    /**
     * A maxLength of -1 means no length rule, because PaymentValidator builds a pattern only when
     * maxLength is 0 or more. Type non skips the pattern as well, and minLength stays 0.
     */
    PaymentParam() {
        maxLength = -1L;
        type = ParamType.non;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PaymentParam param = (PaymentParam) o;

        if (mandatory != param.mandatory) return false;
        if (minLength != param.minLength) return false;
        if (maxLength != param.maxLength) return false;
        if (key != null ? !key.equals(param.key) : param.key != null) return false;
        if (value != null ? !value.equals(param.value) : param.value != null) return false;
        return type == param.type;
    }

    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (mandatory ? 1 : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        // Folds each long into an int by XORing its high and low halves; the default maxLength of
        // -1 contributes 0.
        result = 31 * result + (int) (minLength ^ (minLength >>> 32));
        result = 31 * result + (int) (maxLength ^ (maxLength >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "PaymentParam{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", isMandatory=" + mandatory +
                ", type=" + type +
                ", minLength=" + minLength +
                ", maxLength=" + maxLength +
                '}';
    }
}
