package app.cinema.ui.attrs;

import ir.zendetro.studio.cinema.R;

/**
 * Styleable attribute id arrays.
 */
public final class StyleAttrs {
    /**
     * All three arrays hold the same single attribute id.
     */
    public static final int[] primaryAttrs = {R.attr.fontWeight};
    public static final int[] secondaryAttrs = {R.attr.fontWeight};
    public static final int[] tertiaryAttrs = {R.attr.fontWeight};
}
