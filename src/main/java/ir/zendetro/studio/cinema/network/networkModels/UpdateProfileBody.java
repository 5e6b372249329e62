package ir.zendetro.studio.cinema.network.networkModels;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One profile field to change; Gson leaves the null ones out of the request.
 */
public final class UpdateProfileBody {
    @SerializedName("first_name")
    private final String firstName;
    @SerializedName("last_name")
    private final String lastName;
    @SerializedName("email")
    private final String email;

    public UpdateProfileBody(String firstName, String lastName, String email) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    /**
     * Bits 1, 2 and 4 of mask leave the first name, the last name and the email null.
     */
    public UpdateProfileBody(String firstName, String lastName, String email, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : firstName, (mask & 2) != 0 ? null : lastName, (mask & 4) != 0 ? null : email);
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getEmail() {
        return email;
    }
}
