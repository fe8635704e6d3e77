package com.velnetia.android.sdk;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

class PaymentValidator {
    static String validate(PaymentMethod paymentMethod) {
        String returnValue = "";
        Map<String, PaymentParam> data = paymentMethod.getPayment().params;

        Set<Map.Entry<String, PaymentParam>> set = data.entrySet();

        for (Map.Entry<String, PaymentParam> entry : set) {
            PaymentParam param = entry.getValue();
            // an empty optional parameter is accepted
            boolean valid = true;

            if (!TextUtils.isEmpty(param.value)) {
                if (param.mandatory) {
                    valid = isValid(param);
                } else {
                    valid = isValid(param);
                }
            } else if (param.mandatory) {
                valid = false;
            }

            if (!valid) {
                returnValue += "\n '" + String.format("%s", entry.getKey()) + "' for value: " + param.toString();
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
            valid = param.value.matches(pattern);
        }
        return valid;
    }
}
