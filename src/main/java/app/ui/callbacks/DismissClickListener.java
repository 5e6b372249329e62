/*
 * Stateless dialog button handler that only dismisses the dialog, so the single shared instance
 * can serve any number of dialogs.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
