package ir.zendetro.studio.cinema.network.networkModels;

import w.d.c.b0.b;

import y.m.b.f;

public final class ResetPassParams {
    @b("email")
    private final String email;

    /**
     * The email must be non-null; an empty string is not rejected.
     */
    public ResetPassParams(String email) {
        f.e(email, "email");
        this.email = email;
    }

    public final String getEmail() {
        return this.email;
    }
}
