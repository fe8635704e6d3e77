/*
 * Checks every parameter of a payment method and returns null when all pass, or else one message
 * that lists each failing key.
 */
package com.velnetia.android.sdk;

import android.text.TextUtils;

import java.util.Map;

class PaymentValidator {
    static String validate(PaymentMethod paymentMethod) {
        String returnValue = "";
        Map<String, PaymentParam> data = paymentMethod.getPayment().params;

        for (Map.Entry<String, PaymentParam> entry : data.entrySet()) {
            PaymentParam param = entry.getValue();
            // an empty optional parameter is accepted
            boolean valid = true;

            // A non-empty value is checked against its pattern, and an empty one fails only when
            // mandatory. Example: an empty mandatory "amount" appends "\n 'amount' for value:
            // PaymentParam{...}".
            if (!TextUtils.isEmpty(param.value)) {
                valid = isValid(param);
            } else if (param.mandatory) {
                valid = false;
            }

            if (!valid) {
                returnValue += "\n '" + entry.getKey() + "' for value: " + param.toString();
            }
        }

        if (TextUtils.isEmpty(returnValue)) {
            return null;
        }

        return "Error validating data parameter with key:" + returnValue;
    }

    private static boolean isValid(PaymentParam param){
        boolean valid = true;
        if (param.type!=ParamType.non && param.maxLength >=0) {
            String pattern = String.format(param.type.getPattern(), param.minLength, param.maxLength);
            // String.matches needs the whole value to fit: alphanumericEx with 2 and 5 accepts
            // "ab_1" but rejects "a" and "abcdef".
            valid = param.value.matches(pattern);
        }
        return valid;
    }
}
