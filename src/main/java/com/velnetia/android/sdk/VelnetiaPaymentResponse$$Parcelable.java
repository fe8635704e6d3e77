/*
 * Moves a VelnetiaPaymentResponse through an Android Parcel and back. write emits the instance id
 * and then eleven fields, nine Strings plus a serialized InternalError and a nested VelnetiaError
 * record, and read fills a new response from them. writeToParcel and createFromParcel each create
 * one IdentityCollection per parcel, and write and read pass it down to VelnetiaError$$Parcelable,
 * so ids stay consistent across both objects.
 */
package com.velnetia.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps VelnetiaPaymentResponse for Android parceling. write and read must handle the fields in
 * exactly the same order, because a Parcel holds no field names.
 */
public class VelnetiaPaymentResponse$$Parcelable
implements Parcelable, ParcelWrapper<com.velnetia.android.sdk.VelnetiaPaymentResponse> {

    /**
     * getParcel hands back this same reference; no copy is made.
     */
    private com.velnetia.android.sdk.VelnetiaPaymentResponse response;

    public static final com.velnetia.android.sdk.VelnetiaPaymentResponse$$Parcelable.VelnetiaPaymentResponseCreator CREATOR =
        new com.velnetia.android.sdk.VelnetiaPaymentResponse$$Parcelable.VelnetiaPaymentResponseCreator();

    public VelnetiaPaymentResponse$$Parcelable(com.velnetia.android.sdk.VelnetiaPaymentResponse velnetiaPaymentResponse) {
        response = velnetiaPaymentResponse;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(response, parcel, flags, new IdentityCollection());
    }

    public static void write(com.velnetia.android.sdk.VelnetiaPaymentResponse paymentResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for a response not yet written in this parcel; otherwise only its id is
        // written.
        int key = identityMap.getKey(paymentResponse);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(paymentResponse));
            parcel.writeString(paymentResponse.XID);
            parcel.writeString(paymentResponse.code);
            parcel.writeString(paymentResponse.transID);
            parcel.writeString(paymentResponse.mid);
            parcel.writeString(paymentResponse.description);
            // internalError goes through Java serialization rather than writeString, and a null
            // value is written and read back as null.
            parcel.writeSerializable(paymentResponse.internalError);
            parcel.writeString(paymentResponse.payID);
            parcel.writeString(paymentResponse.type);
            parcel.writeString(paymentResponse.MAC);
            // The nested VelnetiaError is written inline with the same identityMap, so read must
            // pick it up at this point, between MAC and status.
            VelnetiaError$$Parcelable.write(paymentResponse.velnetiaError, parcel, flags, identityMap);
            parcel.writeString(paymentResponse.status);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.velnetia.android.sdk.VelnetiaPaymentResponse getParcel() {
        return response;
    }

    public static com.velnetia.android.sdk.VelnetiaPaymentResponse read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.velnetia.android.sdk.VelnetiaPaymentResponse) identityMap.get(id);
        }
        // The response is registered under its reserved key before any field is read, so a
        // reference back to it from the nested VelnetiaError returns this instance.
        int reservedKey = identityMap.reserve();
        com.velnetia.android.sdk.VelnetiaPaymentResponse result = new com.velnetia.android.sdk.VelnetiaPaymentResponse();
        identityMap.put(reservedKey, result);
        result.XID = parcel.readString();
        result.code = parcel.readString();
        result.transID = parcel.readString();
        result.mid = parcel.readString();
        result.description = parcel.readString();
        // readSerializable returns a Serializable; the cast holds because write put an
        // InternalError or null at this position.
        result.internalError = (InternalError) parcel.readSerializable();
        result.payID = parcel.readString();
        result.type = parcel.readString();
        result.MAC = parcel.readString();
        result.velnetiaError = VelnetiaError$$Parcelable.read(parcel, identityMap);
        result.status = parcel.readString();
        return result;
    }

    public static final class VelnetiaPaymentResponseCreator implements Parcelable.Creator<com.velnetia.android.sdk.VelnetiaPaymentResponse$$Parcelable> {

        @Override
        public com.velnetia.android.sdk.VelnetiaPaymentResponse$$Parcelable createFromParcel(Parcel parcel) {
                // A fresh IdentityCollection per parcel keeps ids local to that parcel.
                return new VelnetiaPaymentResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.velnetia.android.sdk.VelnetiaPaymentResponse$$Parcelable[] newArray(int size) {
            return new com.velnetia.android.sdk.VelnetiaPaymentResponse$$Parcelable[size];
        }
    }
}
