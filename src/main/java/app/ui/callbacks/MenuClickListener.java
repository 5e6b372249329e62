package app.ui.callbacks;

import android.view.View;

import ir.zendetro.studio.cinema.view.activities.MainActivity;

import y.m.b.f;

public final class MenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    /**
     * Opens the sliding navigation drawer. It throws if slidingNav has not been set up yet.
     */
    public final void onClick(View view) {
        w.f.a.b nav = this.activity.slidingNav;
        if (nav != null) {
            ((w.f.a.d) nav).b(true, 0.0f);
        } else {
            f.j("slidingNav");
            throw null;
        }
    }

    public MenuClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
