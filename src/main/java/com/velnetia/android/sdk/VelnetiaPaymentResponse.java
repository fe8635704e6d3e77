/*
 * Holds a payment result as nine String fields filled from JSON through Gson, plus a VelnetiaError
 * and an InternalError. The @SerializedName annotations bind each String field to a fixed JSON
 * key, most of them capitalised. Every setter returns this for chaining, and equals, hashCode and
 * toString each cover all eleven fields. VelnetiaPaymentResponse$$Parcelable reads and writes
 * these package-private fields directly.
 */
package com.velnetia.android.sdk;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Parceled through VelnetiaPaymentResponse$$Parcelable, which reads and writes the package-private
 * fields directly, so renaming or removing a field means changing that class in step.
 */
@Parcel
public class VelnetiaPaymentResponse {

    private static final String TAG = VelnetiaPaymentResponse.class.getSimpleName();

    /**
     * Gson matches keys case-sensitively by default, so only a JSON key spelled exactly "XID"
     * fills this field; the same holds for each annotated field below.
     */
    @SerializedName("XID")
    String XID;
    @SerializedName("Code")
    String code;
    @SerializedName("TransID")
    String transID;
    /**
     * Unlike most of its neighbours, mid maps to the lower-case JSON key "mid".
     */
    @SerializedName("mid")
    String mid;
    @SerializedName("Description")
    String description;
    @SerializedName("PayID")
    String payID;
    @SerializedName("Type")
    String type;
    @SerializedName("MAC")
    String MAC;
    @SerializedName("Status")
    String status;
    VelnetiaError velnetiaError;
    InternalError internalError;

    public String getMid() {
        return mid;
    }

    /**
     * Setters return this so several can be chained when a response is built in code.
     */
    public VelnetiaPaymentResponse setMid(String mid) {
        this.mid = mid;
        return this;
    }

    public String getPayID() {
        return payID;
    }

    public VelnetiaPaymentResponse setPayID(String payID) {
        this.payID = payID;
        return this;
    }

    public String getXID() {
        return XID;
    }

    public VelnetiaPaymentResponse setXID(String XID) {
        this.XID = XID;
        return this;
    }

    public String getTransID() {
        return transID;
    }

    public VelnetiaPaymentResponse setTransID(String transID) {
        this.transID = transID;
        return this;
    }

    public String getType() {
        return type;
    }

    public VelnetiaPaymentResponse setType(String type) {
        this.type = type;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public VelnetiaPaymentResponse setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getCode() {
        return code;
    }

    public VelnetiaPaymentResponse setCode(String code) {
        this.code = code;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public VelnetiaPaymentResponse setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getMAC() {
        return MAC;
    }

    public VelnetiaPaymentResponse setMAC(String MAC) {
        this.MAC = MAC;
        return this;
    }

    public VelnetiaError getVelnetiaError() {
        return velnetiaError;
    }

    public VelnetiaPaymentResponse setVelnetiaError(VelnetiaError velnetiaError) {
        this.velnetiaError = velnetiaError;
        return this;
    }

    public InternalError getInternalError() {
        return internalError;
    }

    public VelnetiaPaymentResponse setInternalError(InternalError internalError){
        this.internalError = internalError;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // The class is not final, and comparing getClass() means a subclass instance never equals
        // a plain VelnetiaPaymentResponse.
        if (o == null || getClass() != o.getClass()) return false;

        VelnetiaPaymentResponse that = (VelnetiaPaymentResponse) o;

        if (mid != null ? !mid.equals(that.mid) : that.mid != null) return false;
        if (payID != null ? !payID.equals(that.payID) : that.payID != null) return false;
        if (XID != null ? !XID.equals(that.XID) : that.XID != null) return false;
        if (transID != null ? !transID.equals(that.transID) : that.transID != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (status != null ? !status.equals(that.status) : that.status != null) return false;
        if (code != null ? !code.equals(that.code) : that.code != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (MAC != null ? !MAC.equals(that.MAC) : that.MAC != null) return false;
        if (velnetiaError != null ? !velnetiaError.equals(that.velnetiaError) : that.velnetiaError != null)
            return false;
        // InternalError keeps Throwable's identity equals, so two responses whose errors carry the
        // same message still differ unless they share one InternalError object.
        return internalError != null ? internalError.equals(that.internalError) : that.internalError == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields as equals, combined by the multiply-by-31 step, so equal
        // responses hash equally; with every field null the result is 0.
        int result = mid != null ? mid.hashCode() : 0;
        result = 31 * result + (payID != null ? payID.hashCode() : 0);
        result = 31 * result + (XID != null ? XID.hashCode() : 0);
        result = 31 * result + (transID != null ? transID.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (MAC != null ? MAC.hashCode() : 0);
        result = 31 * result + (velnetiaError != null ? velnetiaError.hashCode() : 0);
        result = 31 * result + (internalError != null ? internalError.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Every field is listed, and null ones appear as the text null.
        return "VelnetiaPaymentResponse{" +
                "mid='" + mid + '\'' +
                ", payID='" + payID + '\'' +
                ", XID='" + XID + '\'' +
                ", transID='" + transID + '\'' +
                ", type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", code='" + code + '\'' +
                ", description='" + description + '\'' +
                ", MAC='" + MAC + '\'' +
                ", velnetiaError=" + velnetiaError +
                ", internalError=" + internalError +
                '}';
    }
}
