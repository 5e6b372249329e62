/*
 * A SimpleResponse that also carries a non-null token. The super call with mask 3 leaves message
 * empty and status false.
 */
package ir.zendetro.studio.cinema.network.networkModels;

import kotlin.jvm.internal.Intrinsics;

public final class AuthResponse extends SimpleResponse {
    private final String token;

    public AuthResponse(String token) {
        super(null, false, 3, null);
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
    }

    public final String getToken() {
        return this.token;
    }
}
