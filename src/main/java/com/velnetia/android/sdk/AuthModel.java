/*
 * Holds an authorization result: Gson fills the five string fields from the JSON keys named in
 * each @SerializedName, and @Parcel lets Parceler carry the object between Android components.
 * equals, hashCode and toString all cover the same five fields, so two instances read from
 * identical JSON compare equal.
 */
package com.velnetia.android.sdk;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
class AuthModel {

    @SerializedName("AuthToken")
    String authToken;
    @SerializedName("AuthLabel")
    String authLabel;
    @SerializedName("Description")
    String description;
    @SerializedName("Status")
    String status;
    @SerializedName("Code")
    String code;

    /**
     * No-argument constructor for Parceler and Gson to instantiate; every field starts null until
     * filled.
     */
    AuthModel() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals an
        // AuthModel.
        if (o == null || getClass() != o.getClass()) return false;

        AuthModel authModel = (AuthModel) o;

        // Each field check is null-safe: two nulls match, while a null and a non-null never do.
        if (authToken != null ? !authToken.equals(authModel.authToken) : authModel.authToken != null)
            return false;
        if (authLabel != null ? !authLabel.equals(authModel.authLabel) : authModel.authLabel != null)
            return false;
        if (description != null ? !description.equals(authModel.description) : authModel.description != null)
            return false;
        if (status != null ? !status.equals(authModel.status) : authModel.status != null)
            return false;
        return code != null ? code.equals(authModel.code) : authModel.code == null;

    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals with the usual 31 multiplier, counting null
        // as 0, so equal objects hash alike.
        int result = authToken != null ? authToken.hashCode() : 0;
        result = 31 * result + (authLabel != null ? authLabel.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AuthModel{" +
                "authToken='" + authToken + '\'' +
                ", authLabel='" + authLabel + '\'' +
                ", description='" + description + '\'' +
                ", status='" + status + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
