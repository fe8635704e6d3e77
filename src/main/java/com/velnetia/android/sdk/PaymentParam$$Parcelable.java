/*
 * Moves a PaymentParam through an Android Parcel and back, wrapped as a Parcelable through
 * CREATOR. After the instance id, write emits minLength, the type name, value, key, mandatory and
 * maxLength, and read consumes them in that same order. Payment$$Parcelable calls write and read
 * for each map entry and passes its own IdentityCollection, so params share ids with the enclosing
 * Payment.
 */
package com.velnetia.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentParam$$Parcelable implements Parcelable, ParcelWrapper<com.velnetia.android.sdk.PaymentParam> {
    private com.velnetia.android.sdk.PaymentParam paymentParam;

    public static final com.velnetia.android.sdk.PaymentParam$$Parcelable.PaymentParamCreator CREATOR = new com.velnetia.android.sdk.PaymentParam$$Parcelable.PaymentParamCreator();

    public PaymentParam$$Parcelable(com.velnetia.android.sdk.PaymentParam wrappedPaymentParam) {
        paymentParam = wrappedPaymentParam;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(paymentParam, parcel, flags, new IdentityCollection());
    }

    public static void write(com.velnetia.android.sdk.PaymentParam source, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(source);
        // A param already written in this parcel is emitted as its id only, and read then returns
        // the existing instance.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(source));
            parcel.writeLong(source.minLength);
            // type goes as its name() string or null; read restores it with ParamType.valueOf, and
            // a null name stays null.
            parcel.writeString(source.type == null ? null : source.type.name());
            parcel.writeString(source.value);
            parcel.writeString(source.key);
            // The boolean is sent as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(source.mandatory ? 1 : 0);
            parcel.writeLong(source.maxLength);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.velnetia.android.sdk.PaymentParam getParcel() {
        return paymentParam;
    }

    public static com.velnetia.android.sdk.PaymentParam read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.velnetia.android.sdk.PaymentParam) identityMap.get(id);
        }
        int reservedKey = identityMap.reserve();
        com.velnetia.android.sdk.PaymentParam result = new com.velnetia.android.sdk.PaymentParam();
        // Registered before its fields are read; the reserved key lines up with the writer's id
        // only when both sides visit objects in the same order.
        identityMap.put(reservedKey, result);
        result.minLength = parcel.readLong();
        String name;
        name = parcel.readString();
        result.type = name == null ? null : ParamType.valueOf(name);
        result.value = parcel.readString();
        result.key = parcel.readString();
        result.mandatory = parcel.readInt() == 1;
        // maxLength is read last because write emits it last; reordering either side shifts every
        // value.
        result.maxLength = parcel.readLong();
        return result;
    }

    public static final class PaymentParamCreator implements Parcelable.Creator<PaymentParam$$Parcelable> {

            @Override
            public PaymentParam$$Parcelable createFromParcel(Parcel parcel) {
                    // A fresh IdentityCollection per parcel keeps ids local to that parcel.
                    return new PaymentParam$$Parcelable(read(parcel, new IdentityCollection()));
            }

            @Override
            public PaymentParam$$Parcelable[] newArray(int size) {
                return new PaymentParam$$Parcelable[size];
            }
        }
}
