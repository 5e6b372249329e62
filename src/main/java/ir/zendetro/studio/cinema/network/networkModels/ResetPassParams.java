/*
 * Gson-mapped holder for a single non-null email, written under the key email and fixed after
 * construction.
 */
package ir.zendetro.studio.cinema.network.networkModels;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPassParams {
    @SerializedName("email")
    private final String email;

    public ResetPassParams(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
    }

    public final String getEmail() {
        return this.email;
    }
}
