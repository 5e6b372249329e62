/*
 * Gson-mapped pair holding the current password under the key password and the new one under
 * new_password. Both must be non-null and neither can change.
 */
package ir.zendetro.studio.cinema.network.networkModels;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePassParams {
    /**
     * The field is named newPass, but Gson writes it under new_password.
     */
    @SerializedName("new_password")
    private final String newPass;
    @SerializedName("password")
    private final String pass;

    public ChangePassParams(String pass, String newPass) {
        Intrinsics.checkNotNullParameter(pass, "pass");
        Intrinsics.checkNotNullParameter(newPass, "newPass");
        this.pass = pass;
        this.newPass = newPass;
    }

    public final String getNewPass() {
        return this.newPass;
    }

    public final String getPass() {
        return this.pass;
    }
}
