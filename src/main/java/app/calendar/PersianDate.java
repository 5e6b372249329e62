package app.calendar;

/**
 * A date of the Persian (Jalali) calendar; month is 1-based (1 = Farvardin).
 */
public final class PersianDate {
    private static final int[] DAYS_BEFORE_GREGORIAN_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    public int year;
    public int month;
    public int day;

    /**
     * Sets this date to the Persian date of the Gregorian year, month (1-12) and day, counting
     * days in 33-year and 4-year cycles.
     */
    public void fromGregorian(int gregorianYear, int gregorianMonth, int gregorianDay) {
        // From March on, the next year is counted, so this year's 29 February is included.
        int leapYear = gregorianMonth > 2 ? gregorianYear + 1 : gregorianYear;
        int days = 355666 + 365 * gregorianYear + (leapYear + 3) / 4 - (leapYear + 99) / 100 + (leapYear + 399) / 400
                + gregorianDay + DAYS_BEFORE_GREGORIAN_MONTH[gregorianMonth - 1];
        int y = -1595 + 33 * (days / 12053);
        days %= 12053;
        y += 4 * (days / 1461);
        days %= 1461;
        // Day 365 stays only in the first year of each four-year block, giving month 12 day 30.
        if (days > 365) {
            y += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        year = y;
        // The first six months have 31 days: index 185 is month 6 day 31, and 186 is month 7 day
        // 1.
        if (days < 186) {
            month = 1 + days / 31;
            day = 1 + days % 31;
        } else {
            month = 7 + (days - 186) / 30;
            day = 1 + (days - 186) % 30;
        }
    }
}
