package app.cinema.ui.attrs;

/**
 * Styleable attribute id arrays.
 */
public final class StyleAttrs {
    /**
     * All three arrays hold the same single attribute id.
     */
    public static final int[] primaryAttrs = {2130968850};
    public static final int[] secondaryAttrs = {2130968850};
    public static final int[] tertiaryAttrs = {2130968850};
}
