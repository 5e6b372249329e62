package app.cinema.view.callbacks;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when an edit row's animation ends: 0 after it opened gives the edit box the focus, 1 after
 * it closed takes the focus away.
 */
public final class VisibilityCallback implements Function0<Unit> {
    public final int action;
    public final View view;

    public VisibilityCallback(int action, View view) {
        this.action = action;
        this.view = view;
    }

    @Override
    public Unit invoke() {
        // Any action other than 0 clears the focus, not only 1.
        if (action == 0) {
            view.requestFocus();
        } else {
            view.clearFocus();
        }
        // Unit is returned because Function0 requires a value.
        return Unit.INSTANCE;
    }
}
