package ir.zendetro.studio.cinema.network.networkModels;

import w.d.c.b0.b;

import y.m.b.f;

public final class ChangePassParams {
    /**
     * The field names differ from the keys: newPass goes out as new_password and pass as password.
     */
    @b("new_password")
    private final String newPass;
    @b("password")
    private final String pass;

    public ChangePassParams(String pass, String newPass) {
        f.e(pass, "pass");
        f.e(newPass, "newPass");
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
