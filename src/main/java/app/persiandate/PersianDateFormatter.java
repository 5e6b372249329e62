/*
 * Converts a "yyyy-MM-dd HH:mm:ss" Gregorian timestamp into a Persian calendar date string such as
 * 1402/07/05, keeping only the date part.
 */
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

public final class PersianDateFormatter {
    public static final String formatPersianDate(Context context, String dateStr) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dateStr, "dateStr");
        // Locale.ENGLISH keeps digit parsing independent of the device locale; text after a
        // matching prefix is ignored by parse.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            Date date = inputFormat.parse(dateStr);
            // Android's "MM" gives a 1-based month, e.g. "2023-10-05 14:30:00" yields 2023, 10, 5
            // for fromGregorian.
            int year = Integer.parseInt(DateFormat.format("yyyy", date).toString());
            int month = Integer.parseInt(DateFormat.format("MM", date).toString());
            int day = Integer.parseInt(DateFormat.format("dd", date).toString());
            int hour = Integer.parseInt(DateFormat.format("HH", date).toString());
            int minute = Integer.parseInt(DateFormat.format("mm", date).toString());
            int second = Integer.parseInt(DateFormat.format("ss", date).toString());
            PersianDate persianDate = new PersianDate();
            persianDate.fromGregorian(year, month, day);
            Calendar calendar = Calendar.getInstance();
            // The Persian year, month and day are printed directly with slashes; a Gregorian
            // Calendar would shift the month and roll Persian month lengths over.
            calendar.set(Calendar.YEAR, persianDate.year);
            calendar.set(Calendar.MONTH, persianDate.month);
            calendar.set(Calendar.DAY_OF_MONTH, persianDate.day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
            // Only the converted year, month and day reach the result, zero-padded, e.g. 1402, 7,
            // 5 becomes "1402/07/05".
            String format = String.format(Locale.ENGLISH, "%04d/%02d/%02d", persianDate.year, persianDate.month, persianDate.day);
            Intrinsics.checkNotNullExpressionValue(format, "outputFormat.format(persianDate)");
            return format;
        } catch (ParseException e) {
            // On unparseable input, a short toast (duration 0) is shown and the caller gets an
            // empty string instead of an exception.
            Toast.makeText(context, "cant date date", 0).show();
            return "";
        }
    }
}
