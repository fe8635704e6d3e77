/*
 * Writes a Payment into an Android Parcel and reads it back, wrapping it as a Parcelable through
 * CREATOR. write and read walk the same sequence: an instance id, then the params map as a size
 * followed by key and PaymentParam records. Each param is handled by PaymentParam$$Parcelable with
 * the same IdentityCollection, so an instance that appears twice in one parcel is written once and
 * afterwards referred to by id.
 */
package com.velnetia.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Payment$$Parcelable implements Parcelable, ParcelWrapper<com.velnetia.android.sdk.Payment> {
    private com.velnetia.android.sdk.Payment payment;

    /**
     * Android looks up this static CREATOR field to rebuild the wrapper from a Parcel.
     */
    public static final com.velnetia.android.sdk.Payment$$Parcelable.PaymentCreator CREATOR = new com.velnetia.android.sdk.Payment$$Parcelable.PaymentCreator();

    public Payment$$Parcelable(com.velnetia.android.sdk.Payment wrappedPayment) {
        payment = wrappedPayment;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(payment, parcel, flags, new IdentityCollection());
    }

    public static void write(com.velnetia.android.sdk.Payment source, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet written in this parcel; otherwise only its id
        // goes out, and the reader returns the instance it already built.
        int key = identityMap.getKey(source);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(source));
            if (source.params == null) {
                // A null map is written as size -1 and read back as null, while an empty map
                // writes 0 and reads back as an empty HashMap; two entries write id, 2, key1,
                // param1, key2, param2.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(source.params.size());
                for (Map.Entry<String, com.velnetia.android.sdk.PaymentParam> entry : source.params.entrySet()) {
                    parcel.writeString(entry.getKey());
                    PaymentParam$$Parcelable.write(entry.getValue(), parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.velnetia.android.sdk.Payment getParcel() {
        return payment;
    }

    public static com.velnetia.android.sdk.Payment read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.velnetia.android.sdk.Payment) identityMap.get(id);
        }
        // The new Payment is registered before its params are read, and the reserved key has to
        // equal the id the writer emitted, so both sides must visit objects in the same order.
        int reservedKey = identityMap.reserve();
        com.velnetia.android.sdk.Payment result = new com.velnetia.android.sdk.Payment();
        identityMap.put(reservedKey, result);
        HashMap<String, PaymentParam> params;
        {
            int size;
            size = parcel.readInt();
            if (size < 0) {
                params = null;
            } else {
                params = new HashMap<String, PaymentParam>(size);
                for (int i = 0; i < size; i++) {
                    String key;
                    PaymentParam value;
                    key = parcel.readString();
                    value = PaymentParam$$Parcelable.read(parcel, identityMap);
                    params.put(key, value);
                }
            }
        }
        result.params = params;
        return result;
    }

    public static final class PaymentCreator implements Parcelable.Creator<Payment$$Parcelable> {

            @Override
            public Payment$$Parcelable createFromParcel(Parcel parcel) {
                    // Each top-level parcel starts with a fresh IdentityCollection, so ids refer
                    // only to objects within this one parcel.
                    return new Payment$$Parcelable(read(parcel, new IdentityCollection()));
            }

            @Override
            public Payment$$Parcelable[] newArray(int size) {
                return new Payment$$Parcelable[size];
            }
        }
}
