/*
 * Moves a PaymentMethod through an Android Parcel and back. write emits the instance id, then
 * image, the nested Payment, the pmID name, localizedDescription, templateStr and url, and read
 * consumes them in that exact order, so changing one side alone misaligns every later field. The
 * nested Payment goes through Payment$$Parcelable with the same IdentityCollection, so the method,
 * its payment and the params share one id space.
 */
package com.velnetia.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentMethod$$Parcelable implements Parcelable, ParcelWrapper<com.velnetia.android.sdk.PaymentMethod> {
    private com.velnetia.android.sdk.PaymentMethod paymentMethod;

    public static final com.velnetia.android.sdk.PaymentMethod$$Parcelable.PaymentMethodCreator CREATOR = new com.velnetia.android.sdk.PaymentMethod$$Parcelable.PaymentMethodCreator();

    public PaymentMethod$$Parcelable(com.velnetia.android.sdk.PaymentMethod wrappedPaymentMethod) {
        paymentMethod = wrappedPaymentMethod;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(paymentMethod, parcel, flags, new IdentityCollection());
    }

    public static void write(com.velnetia.android.sdk.PaymentMethod source, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(source);
        // An instance already written is reduced to its id; the reader maps that id back to the
        // object it built earlier.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(source));
            parcel.writeInt(source.image);
            Payment$$Parcelable.write(source.payment, parcel, flags, identityMap);
            // pmID travels as its name() string, or null when pmID is null, and read turns it back
            // with PaymentMethodType.valueOf.
            parcel.writeString(source.pmID == null ? null : source.pmID.name());
            parcel.writeString(source.localizedDescription);
            parcel.writeString(source.templateStr);
            parcel.writeString(source.url);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.velnetia.android.sdk.PaymentMethod getParcel() {
        return paymentMethod;
    }

    public static com.velnetia.android.sdk.PaymentMethod read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.velnetia.android.sdk.PaymentMethod) identityMap.get(id);
        }
        int reservedKey = identityMap.reserve();
        com.velnetia.android.sdk.PaymentMethod result = new com.velnetia.android.sdk.PaymentMethod();
        // Registered before its fields are read, so a nested reference back to this PaymentMethod
        // resolves to the same object; the reserved key matches the writer's id only when both
        // sides visit objects in the same order.
        identityMap.put(reservedKey, result);
        // image is a plain int resource id, so writeInt and readInt restore the same number.
        result.image = parcel.readInt();
        result.payment = Payment$$Parcelable.read(parcel, identityMap);
        String name;
        name = parcel.readString();
        result.pmID = name == null ? null : PaymentMethodType.valueOf(name);
        result.localizedDescription = parcel.readString();
        result.templateStr = parcel.readString();
        result.url = parcel.readString();
        return result;
    }

    public static final class PaymentMethodCreator implements Parcelable.Creator<PaymentMethod$$Parcelable> {

            @Override
            public PaymentMethod$$Parcelable createFromParcel(Parcel parcel) {
                    // Each parcel gets a fresh IdentityCollection, so ids never span two parcels.
                    return new PaymentMethod$$Parcelable(read(parcel, new IdentityCollection()));
            }

            @Override
            public PaymentMethod$$Parcelable[] newArray(int size) {
                return new PaymentMethod$$Parcelable[size];
            }
        }
}
