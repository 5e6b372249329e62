/*
 * An immutable body built once per request, where each field left null stays unchanged on the
 * server; for example, new UpdateProfileBody(null, "X", null) sends only last_name.
 */
package ir.zendetro.studio.cinema.network.networkModels;

import com.google.gson.annotations.SerializedName;

/**
 * One profile field to change; Gson leaves the null ones out of the request.
 */
public final class UpdateProfileBody {
    /**
     * The SerializedName keys are the server's names, so renaming a Java field leaves the JSON
     * unchanged.
     */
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
