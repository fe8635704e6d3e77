/*
 * Turns an AuthModel into an Android Parcel and rebuilds it, using Parceler's IdentityCollection
 * so that an instance met twice in one pass is written once and afterwards only referenced by its
 * integer key. writeToParcel and the CREATOR each start a fresh collection. The static write and
 * read accept a collection, so an enclosing serializer can share one across several objects.
 */
package com.velnetia.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AuthModel$$Parcelable implements Parcelable, ParcelWrapper<AuthModel> {

    /**
     * The wrapped instance, which is returned unchanged by getParcel.
     */
    private AuthModel authModel;

    public static final AuthModelParcelCreator CREATOR = new AuthModelParcelCreator();

    public AuthModel$$Parcelable(AuthModel authModel) {
        this.authModel = authModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(authModel, parcel, flags, new IdentityCollection());
    }

    public static void write(AuthModel authModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet written in this pass; any other value means
        // only that back-reference key goes into the parcel.
        int identity = identityMap.getKey(authModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(authModel));
            // The five strings are written in a fixed order that read must mirror exactly, so a
            // new field has to be added at the same position in both methods.
            parcel.writeString(authModel.authLabel);
            parcel.writeString(authModel.code);
            parcel.writeString(authModel.authToken);
            parcel.writeString(authModel.description);
            parcel.writeString(authModel.status);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public AuthModel getParcel() {
        return authModel;
    }

    public static final class AuthModelParcelCreator implements Parcelable.Creator<com.velnetia.android.sdk.AuthModel$$Parcelable> {
        public AuthModelParcelCreator() {
        }

        @Override
        public com.velnetia.android.sdk.AuthModel$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read gets its own empty collection, so keys from one parcel never
            // resolve against another.
            return new com.velnetia.android.sdk.AuthModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.velnetia.android.sdk.AuthModel$$Parcelable[] newArray(int size) {
            return new com.velnetia.android.sdk.AuthModel$$Parcelable[size];
        }
    }

    public static AuthModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key means this pass already rebuilt the instance, so the cached object is
        // returned instead of reading fields the writer never emitted for it.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AuthModel) identityMap.get(identity);
        }
        AuthModel authModel = new AuthModel();
        // The instance is registered under its key before its fields are read, so a later
        // reference to the same key resolves to this object.
        int key = identityMap.reserve();
        identityMap.put(key, authModel);
        authModel.authLabel = parcel.readString();
        authModel.code = parcel.readString();
        authModel.authToken = parcel.readString();
        authModel.description = parcel.readString();
        authModel.status = parcel.readString();
        return authModel;
    }

}
