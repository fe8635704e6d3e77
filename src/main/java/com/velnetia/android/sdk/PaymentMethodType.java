/*
 * Payment method kinds keyed by the string value each constant carries, with a lookup map built
 * once when the enum loads.
 */
package com.velnetia.android.sdk;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

enum PaymentMethodType {
    PayPal("pm_paypal"),
    CreditCard("pm_cc"),
    DirectDebit("pm_debit"),
    AliPay("pm_alipay"),
    WeChat("pm_wechat");

    private static final Map<String, PaymentMethodType> lookup;

    static {
        Map<String, PaymentMethodType> map = new ConcurrentHashMap<>();
        for (PaymentMethodType v : PaymentMethodType.values()) {
            map.put(v.getValue(), v);
        }
        lookup = Collections.unmodifiableMap(map);
    }

    private String value;

    PaymentMethodType(String value) {
        this.value = value;
    }

    /**
     * Returns null for an unrecognised value; a null argument throws NullPointerException from the
     * ConcurrentHashMap.
     */
    static PaymentMethodType fromValue(String name) {
        return lookup.get(name);
    }

    String getValue() {
        return value;
    }
}
