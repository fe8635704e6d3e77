/*
 * Writes a VelnetiaError into a Parcel and reads it back for Parceler, with an IdentityCollection
 * that maps instances to integer keys so repeated references within one pass are written once.
 * writeToParcel and createFromParcel each begin with an empty collection, while the static write
 * and read accept a shared one for nested use.
 */
package com.velnetia.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for VelnetiaError. It keeps only its four string fields, not the throwable
 * state.
 */
public class VelnetiaError$$Parcelable implements Parcelable, ParcelWrapper<VelnetiaError> {

    private VelnetiaError velnetiaError;

    public static final VelnetiaErrorParcelCreator CREATOR = new VelnetiaErrorParcelCreator();

    public VelnetiaError$$Parcelable(VelnetiaError velnetiaError) {
        this.velnetiaError = velnetiaError;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(velnetiaError, parcel, flags, new IdentityCollection());
    }

    public static void write(VelnetiaError velnetiaError, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 marks an error not yet written in this pass; any other key is written alone as a
        // back-reference.
        int identity = identityMap.getKey(velnetiaError);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(velnetiaError));
            // The field order here (severity, code, details, category) must match read exactly,
            // even though it differs from the declaration order in VelnetiaError.
            parcel.writeString(velnetiaError.severity);
            parcel.writeString(velnetiaError.code);
            parcel.writeString(velnetiaError.details);
            parcel.writeString(velnetiaError.category);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public VelnetiaError getParcel() {
        return velnetiaError;
    }

    public static final class VelnetiaErrorParcelCreator implements Parcelable.Creator<VelnetiaError$$Parcelable> {
        public VelnetiaErrorParcelCreator() {
        }

        @Override
        public VelnetiaError$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh collection per top-level read keeps keys from separate parcels apart.
            return new VelnetiaError$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public VelnetiaError$$Parcelable[] newArray(int size) {
            return new VelnetiaError$$Parcelable[size];
        }
    }

    public static VelnetiaError read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key already present means the error was rebuilt earlier in this pass, so the same
        // object is returned and no fields are read.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (VelnetiaError) identityMap.get(identity);
        }
        VelnetiaError velnetiaError = new VelnetiaError();
        // The new instance is put under its key before its fields are read, so later references to
        // that key resolve to it.
        int key = identityMap.reserve();
        identityMap.put(key, velnetiaError);
        velnetiaError.severity = parcel.readString();
        velnetiaError.code = parcel.readString();
        velnetiaError.details = parcel.readString();
        velnetiaError.category = parcel.readString();
        return velnetiaError;
    }

}
