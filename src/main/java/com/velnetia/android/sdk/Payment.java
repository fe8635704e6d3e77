/*
 * Holds the named parameters of a payment as PaymentParam entries keyed by name. The response
 * constructor creates every key, applyParams then adds type and length limits, and setParamWithKey
 * fills in values; neither method adds keys after construction.
 */
package com.velnetia.android.sdk;

import android.text.TextUtils;

import com.velnetia.android.sdk.response.DataRequirements;
import com.velnetia.android.sdk.response.PaymentMethodResponse;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcel;

@Parcel
public final class Payment {
    /**
     * Package-private so Payment$$Parcelable can read and write it directly; left null by the
     * no-argument constructor, which Payment$$Parcelable.read calls before assigning the map.
     */
    HashMap<String, PaymentParam> params;

    /*package*/ Payment() {

    }

    /*package*/ Payment(PaymentMethodResponse response) {
        params = new HashMap<>();
        for (Map.Entry<String, DataRequirements> entry : response.requirementsMap.entrySet()) {

            DataRequirements dataRequirements = entry.getValue();
            PaymentParam param = new PaymentParam();
            param.key = entry.getKey();
            
            // value stays null when there is no default; otherwise it is the default's
            // String.valueOf form.
            if (dataRequirements.defaultValue != null)
                param.value = String.valueOf(dataRequirements.defaultValue);

            // mandatory is true only when use is non-empty and equals DataRequirements.MANDATORY
            // ignoring case; a missing or different use gives false.
            param.mandatory = !TextUtils.isEmpty(dataRequirements.use) && dataRequirements.use.equalsIgnoreCase(DataRequirements.MANDATORY);

            params.put(entry.getKey(), param);
        }
    }

    /*package*/ void applyParams(HashMap<String, Object[]> newParams) {
        for (Map.Entry<String, PaymentParam> entry : params.entrySet()) {

            if (!newParams.containsKey(entry.getKey())) {
                continue;
            }

            PaymentParam p = entry.getValue();

            // [type name, min length, max length]
            Object[] allCriteria = newParams.get(entry.getKey());

            if (allCriteria.length <= 0)
                continue;

            // An entry whose first element is not a String is ignored as a whole.
            if (allCriteria[0] instanceof String) {

                p.type = ParamType.fromName((String) allCriteria[0]);

                // Limits are taken only when boxed as Double and are truncated by longValue, so
                // {name, 3.7, 20.0} gives minLength 3 and maxLength 20; an Integer in those slots
                // is skipped and the earlier limit stays.
                if (allCriteria.length > 1 && allCriteria[1] instanceof Double)
                    p.minLength = ((Double)allCriteria[1]).longValue();

                if (allCriteria.length > 2 && allCriteria[2] instanceof Double)
                    p.maxLength = ((Double)allCriteria[2]).longValue();

            }

        }
    }

    /**
     * Returns false and changes nothing for a key not created by the constructor; a null value is
     * stored as given.
     */
    public boolean setParamWithKey(String key, String value) {
        if (!params.containsKey(key))
            return false;

        params.get(key).value = value;
        return true;
    }
}
