package app.persiandate;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.calendar.PersianDate;
import kotlin.jvm.internal.Intrinsics;

/**
 * Converts a Gregorian timestamp string into a Persian calendar date string, keeping the time of
 * day only inside the intermediate Calendar.
 */
public final class PersianDateFormatter {
    public static final String formatPersianDate(Context context, String dateStr) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dateStr, "dateStr");
        // Locale.ENGLISH keeps digits ASCII so Integer.parseInt below never meets localized
        // numerals.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        try {
            Date parse = simpleDateFormat.parse(dateStr);
            // Each field is re-read as text from the parsed Date in the default time zone, e.g.
            // "2021-03-21 10:05:00" gives 2021, 3, 21, 10, 5, 0.
            int parseInt = Integer.parseInt(DateFormat.format("yyyy", parse).toString());
            int parseInt2 = Integer.parseInt(DateFormat.format("MM", parse).toString());
            int parseInt3 = Integer.parseInt(DateFormat.format("dd", parse).toString());
            int parseInt4 = Integer.parseInt(DateFormat.format("HH", parse).toString());
            int parseInt5 = Integer.parseInt(DateFormat.format("mm", parse).toString());
            int parseInt6 = Integer.parseInt(DateFormat.format("ss", parse).toString());
            PersianDate persianDate = new PersianDate();
            persianDate.fromGregorian(parseInt, parseInt2, parseInt3);
            Calendar instance = Calendar.getInstance();
            // The Persian year, month and day are printed directly with slashes; a Gregorian
            // Calendar would shift the month and roll Persian month lengths over.
            instance.set(1, persianDate.year);
            instance.set(2, persianDate.month);
            instance.set(5, persianDate.day);
            // Hours, minutes and seconds are set but the yyyy/MM/dd output never shows them.
            instance.set(11, parseInt4);
            instance.set(12, parseInt5);
            instance.set(13, parseInt6);
            Intrinsics.checkNotNullExpressionValue(instance, "calendar");
            String format = String.format(Locale.ENGLISH, "%04d/%02d/%02d", persianDate.year, persianDate.month, persianDate.day);
            Intrinsics.checkNotNullExpressionValue(format, "outputFormat.format(persianDate)");
            return format;
        } catch (ParseException unused) {
            // Parse failure shows a toast and returns an empty string, so callers must accept ""
            // as a result.
            Toast.makeText(context, "cant parse date", 0).show();
            return "";
        }
    }
}
