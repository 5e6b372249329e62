/*
 * Maps an integer weight code to a Typeface loaded from the app's font assets, reading the file
 * again on every call. Codes 1 to 6 pick medium, bold, extra bold, black, light and a numeral
 * font. Any other value, including 0 and negatives, falls back to the regular font. For example, 3
 * loads font/extraBold.ttf, and 7 loads font/regular.ttf.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;

import kotlin.jvm.internal.Intrinsics;

public final class FontLoader {
    /**
     * The context only supplies the AssetManager. Paths are relative to the assets root, so each
     * named file must exist under assets/font.
     */
    public static final Typeface loadTypeface(Context context, int fontWeight) {
        Intrinsics.checkNotNullParameter(context, "context");
        switch (fontWeight) {
            case 1:
                Typeface medium = Typeface.createFromAsset(context.getAssets(), "font/medium.ttf");
                Intrinsics.checkNotNullExpressionValue(medium, "Typeface.createFromAsset…assets,\"font/medium.ttf\")");
                return medium;
            case 2:
                Typeface bold = Typeface.createFromAsset(context.getAssets(), "font/bold.ttf");
                Intrinsics.checkNotNullExpressionValue(bold, "Typeface.createFromAsset…t.assets,\"font/bold.ttf\")");
                return bold;
            case 3:
                Typeface extraBold = Typeface.createFromAsset(context.getAssets(), "font/extraBold.ttf");
                Intrinsics.checkNotNullExpressionValue(extraBold, "Typeface.createFromAsset…ets,\"font/extraBold.ttf\")");
                return extraBold;
            case 4:
                Typeface black = Typeface.createFromAsset(context.getAssets(), "font/black.ttf");
                Intrinsics.checkNotNullExpressionValue(black, "Typeface.createFromAsset….assets,\"font/black.ttf\")");
                return black;
            case 5:
                Typeface light = Typeface.createFromAsset(context.getAssets(), "font/light.ttf");
                Intrinsics.checkNotNullExpressionValue(light, "Typeface.createFromAsset….assets,\"font/light.ttf\")");
                return light;
            case 6:
                Typeface number = Typeface.createFromAsset(context.getAssets(), "font/num.ttf");
                Intrinsics.checkNotNullExpressionValue(number, "Typeface.createFromAsset…xt.assets,\"font/num.ttf\")");
                return number;
            default:
                Typeface regular = Typeface.createFromAsset(context.getAssets(), "font/regular.ttf");
                Intrinsics.checkNotNullExpressionValue(regular, "Typeface.createFromAsset…ssets,\"font/regular.ttf\")");
                return regular;
        }
    }
}
