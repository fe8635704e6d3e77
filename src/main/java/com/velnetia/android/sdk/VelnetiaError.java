/*
 * Represents an SDK error as a Throwable whose code is split into three parts, each shown as
 * localized text when the host app has a matching string resource. from() builds an instance from
 * a code; equals, hashCode and toString work on the four string fields only. The @Parcel
 * annotation lets Parceler serialize those fields through the VelnetiaError$$Parcelable wrapper.
 */
package com.velnetia.android.sdk;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import org.parceler.Parcel;

@Parcel
public final class VelnetiaError extends Throwable {

    private static final String TAG = VelnetiaError.class.getSimpleName();

    /**
     * Category, details and severity hold resource text when from() found a resource, and
     * otherwise the raw slice of the code.
     */
    String category;

    String details;

    String severity;

    String code;

    @NonNull
    public static VelnetiaError from(Context context, String errorCode) {
        Log.v(TAG, "[from] errorCode=" + errorCode);

        // The code is read as one severity character, three category characters and four detail
        // characters, each looked up as "e" plus the slice. Example: "12345678" looks up e1, e234
        // and e5678; if e234 is missing, the category becomes "234". A code shorter than 8
        // characters makes substring throw.
        final int severityId = context.getResources().getIdentifier("e" + errorCode.charAt(0), "string", context
                .getPackageName());
        final int categoryId = context.getResources().getIdentifier("e" + errorCode.substring(1, 4), "string",
                context
                        .getPackageName());
        final int detailsId = context.getResources().getIdentifier("e" + errorCode.substring(4, 8), "string", context
                .getPackageName());

        return new VelnetiaError()
                .setCode(errorCode)
                .setSeverity(severityId != 0 ? context.getString(severityId) : errorCode.substring(0, 1))
                .setCategory(categoryId != 0 ? context.getString(categoryId) : errorCode.substring(1, 4))
                .setDetails(detailsId != 0 ? context.getString(detailsId) : errorCode.substring(4, 8));
    }

    /**
     * The setters return this so that from() can chain them.
     */
    private VelnetiaError setSeverity(String severity) {
        this.severity = severity;
        return this;
    }

    private VelnetiaError setCategory(String category) {
        this.category = category;
        return this;
    }

    private VelnetiaError setDetails(String details) {
        this.details = details;
        return this;
    }

    private VelnetiaError setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * @return The severity of the error, as a human-readable string
     */
    public String getSeverity() {
        return severity;
    }

    /**
     * @return The category of the error, as a human-readable string
     */
    public String getCategory() {
        return category;
    }

    /**
     * @return Details about the error
     */
    public String getDetails() {
        return details;
    }

    /**
     * Unlike the other getters, this returns the full raw code, never resource text.
     */
    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        // Throwable's message, cause and stack trace take no part, so any two errors with equal
        // fields are equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VelnetiaError that = (VelnetiaError) o;

        if (severity != null ? !severity.equals(that.severity) : that.severity != null) return false;
        if (category != null ? !category.equals(that.category) : that.category != null) return false;
        if (details != null ? !details.equals(that.details) : that.details != null) return false;
        return code != null ? code.equals(that.code) : that.code == null;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, so equal errors hash alike; absent
        // fields count as 0.
        int result = severity != null ? severity.hashCode() : 0;
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (details != null ? details.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VelnetiaError{");
        sb.append("severity='").append(severity).append('\'');
        sb.append(", category='").append(category).append('\'');
        sb.append(", details='").append(details).append('\'');
        sb.append(", code='").append(code).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
