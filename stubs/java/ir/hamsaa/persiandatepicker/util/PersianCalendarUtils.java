/* Stand-in for the Persian date picker library (not served): Jalali (Persian solar) to Gregorian date conversion. */
package ir.hamsaa.persiandatepicker.util;

/**
 * Day-number arithmetic over the 33-year cycle of leap years of the Jalali calendar; valid for
 * the years the picker offers (1300-1500 and beyond).
 */
public final class PersianCalendarUtils {

    private static final int[] GREGORIAN_DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    private PersianCalendarUtils() {
    }

    /** {year, month, day} of the Jalali date that falls on the given Gregorian date (month 1-12). */
    public static int[] toJalali(int gy, int gm, int gd) {
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + gd + GREGORIAN_DAYS_BEFORE_MONTH[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm;
        int jd;
        if (days < 186) {
            jm = 1 + (int) (days / 31);
            jd = 1 + (int) (days % 31);
        } else {
            jm = 7 + (int) ((days - 186) / 30);
            jd = 1 + (int) ((days - 186) % 30);
        }
        return new int[]{(int) jy, jm, jd};
    }

    /** {year, month (1-12), day} of the Gregorian date that falls on the given Jalali date. */
    public static int[] toGregorian(int jy, int jm, int jd) {
        long days = dayNumber(jy, jm, jd);
        long gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            days--;
            gy += 100 * (days / 36524);
            days %= 36524;
            if (days >= 365) days++;
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long gd = days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] monthDays = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        while (gm < 12 && gd > monthDays[gm]) {
            gd -= monthDays[gm];
            gm++;
        }
        return new int[]{(int) gy, gm + 1, (int) gd};
    }

    /** 31 for the first six months, 30 for the next five, 29 or (in a leap year) 30 for Esfand. */
    public static int daysInMonth(int jy, int jm) {
        if (jm <= 6) return 31;
        if (jm <= 11) return 30;
        return (int) (dayNumber(jy + 1, 1, 1) - dayNumber(jy, 12, 1));
    }

    /** Days from a fixed origin to the given Jalali date. */
    private static long dayNumber(int jy, int jm, int jd) {
        long y = jy + 1595L;
        return -355668 + 365 * y + (y / 33) * 8 + ((y % 33) + 3) / 4 + jd
                + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
    }
}
