/*
 * Gson-mapped base response holding a message and a boolean status; AuthResponse extends it.
 */
package ir.zendetro.studio.cinema.network.networkModels;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class SimpleResponse {
    @SerializedName("message")
    private final String message;
    @SerializedName("status")
    private final boolean status;

    /**
     * Mask 3 sets both bits, so the result has an empty message and a false status.
     */
    public SimpleResponse() {
        this(null, false, 3, null);
    }

    /**
     * message must be non-null, or the Kotlin check throws.
     */
    public SimpleResponse(String message, boolean status) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.status = status;
    }

    /**
     * Bit 1 replaces message with "" and bit 2 replaces status with false. The empty default keeps
     * the non-null check in the two-argument constructor from throwing.
     */
    public SimpleResponse(String message, boolean status, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : message, (mask & 2) != 0 ? false : status);
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean getStatus() {
        return this.status;
    }
}
