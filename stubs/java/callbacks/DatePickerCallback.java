/* Stand-in for the Persian (Jalali) date picker library (not served): its listener for the chosen date. */
package callbacks;

/**
 * Told the chosen Jalali date: "_fa" parts in Persian (digits and names), "_en" parts in Latin
 * digits and English names; full_date_en is "year-MM-dd" (e.g. "1370-01-01").
 */
public interface DatePickerCallback {
    void onSelected(String month_fa, String month_en, String day_fa, String day_en, String year_fa, String year_en,
                    String weekday_fa, String weekday_en, String full_date_fa, String full_date_en);
}
