/* Stand-in for the Persian (Jalali) date picker library (not served): a dialog of three NumberPickers. */
package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import callbacks.DatePickerCallback;
import ir.hamsaa.persiandatepicker.util.PersianCalendarUtils;

/**
 * Lets the user pick a Jalali day, month and year (month names in Persian) and hands the choice
 * to the listener in Persian and English forms. The "today" button moves the pickers to today's
 * Jalali date without closing the dialog.
 */
public class PersianDatePickerDialog {

    public static final int NO_TITLE = 0;
    public static final int WEEKDAY_DAY_MONTH_YEAR = 1;
    public static final int DAY_MONTH_YEAR = 2;

    private static final String[] MONTHS_FA = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private static final String[] MONTHS_EN = {"Farvardin", "Ordibehesht", "Khordad", "Tir", "Mordad", "Shahrivar",
            "Mehr", "Aban", "Azar", "Dey", "Bahman", "Esfand"};
    /** By Calendar.DAY_OF_WEEK - 1, Sunday first. */
    private static final String[] WEEKDAYS_FA = {"یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه"};
    private static final String[] WEEKDAYS_EN = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday",
            "Saturday"};

    /** Shared by every picker, as in the library. */
    private static Typeface typeFace;

    private final Context context;
    private String positiveButtonString = "تایید";
    private String negativeButtonString = "انصراف";
    private String todayButtonString = "امروز";
    private boolean todayButtonVisible;
    private int minYear = 1300;
    private int maxYear = today()[0];
    private int[] initDate = today();
    private Integer actionTextColor;
    private int titleType = NO_TITLE;
    private DatePickerCallback listener;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private TextView titleView;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    public PersianDatePickerDialog setPositiveButtonString(String text) {
        positiveButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setNegativeButton(String text) {
        negativeButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButton(String text) {
        todayButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonVisible(boolean visible) {
        todayButtonVisible = visible;
        return this;
    }

    public PersianDatePickerDialog setMinYear(int year) {
        minYear = year;
        return this;
    }

    public PersianDatePickerDialog setMaxYear(int year) {
        maxYear = year;
        return this;
    }

    /** The Jalali date shown first (month 1-12). */
    public PersianDatePickerDialog setInitDate(int year, int month, int day) {
        initDate = new int[]{year, month, day};
        return this;
    }

    public PersianDatePickerDialog setActionTextColor(int color) {
        actionTextColor = color;
        return this;
    }

    public PersianDatePickerDialog setTypeFace(Typeface typeface) {
        PersianDatePickerDialog.typeFace = typeface;
        return this;
    }

    /** NO_TITLE, WEEKDAY_DAY_MONTH_YEAR or DAY_MONTH_YEAR: the chosen date shown above the pickers. */
    public PersianDatePickerDialog setTitleType(int titleType) {
        this.titleType = titleType;
        return this;
    }

    /** The callers ask for a plain dialog (false), which is the only kind this stand-in shows. */
    public PersianDatePickerDialog setShowInBottomSheet(boolean showInBottomSheet) {
        return this;
    }

    public PersianDatePickerDialog setListener(DatePickerCallback listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        titleView.setPadding(0, 24, 0, 8);
        if (typeFace != null) titleView.setTypeface(typeFace);
        titleView.setVisibility(titleType == NO_TITLE ? View.GONE : View.VISIBLE);
        content.addView(titleView);

        // Right to left: day, then month, then year, as a Persian date is read.
        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        pickers.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        dayPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(Math.max(minYear, maxYear));
        yearPicker.setWrapSelectorWheel(false);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(MONTHS_FA);
        dayPicker.setMinValue(1);
        pickers.addView(dayPicker);
        pickers.addView(monthPicker);
        pickers.addView(yearPicker);
        content.addView(pickers);

        setPickers(initDate);
        NumberPicker.OnValueChangeListener onChange = (picker, oldValue, newValue) -> refresh();
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        dayPicker.setOnValueChangedListener(onChange);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(positiveButtonString, (dialog, which) -> deliver())
                .setNegativeButton(negativeButtonString, null);
        if (todayButtonVisible) builder.setNeutralButton(todayButtonString, null);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(shown -> {
            for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                Button button = dialog.getButton(which);
                if (button == null) continue;
                if (actionTextColor != null) button.setTextColor(actionTextColor);
                if (typeFace != null) button.setTypeface(typeFace);
            }
            Button today = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            if (today != null) today.setOnClickListener(v -> setPickers(today()));
        });
        dialog.show();
    }

    private void setPickers(int[] date) {
        yearPicker.setValue(Math.max(yearPicker.getMinValue(), Math.min(yearPicker.getMaxValue(), date[0])));
        monthPicker.setValue(Math.max(1, Math.min(12, date[1])));
        dayPicker.setMaxValue(PersianCalendarUtils.daysInMonth(yearPicker.getValue(), monthPicker.getValue()));
        dayPicker.setValue(Math.max(1, Math.min(dayPicker.getMaxValue(), date[2])));
        refresh();
    }

    /** Fits the day to the month's length and shows the chosen date as the title. */
    private void refresh() {
        dayPicker.setMaxValue(PersianCalendarUtils.daysInMonth(yearPicker.getValue(), monthPicker.getValue()));
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        int day = dayPicker.getValue();
        String dayMonthYear = persianDigits(String.valueOf(day)) + " " + MONTHS_FA[month - 1] + " "
                + persianDigits(String.valueOf(year));
        if (titleType == WEEKDAY_DAY_MONTH_YEAR) {
            titleView.setText(WEEKDAYS_FA[weekday(year, month, day)] + " " + dayMonthYear);
        } else if (titleType == DAY_MONTH_YEAR) {
            titleView.setText(dayMonthYear);
        }
    }

    private void deliver() {
        if (listener == null) return;
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        int day = dayPicker.getValue();
        int weekday = weekday(year, month, day);
        String yearEn = String.valueOf(year);
        String dayEn = String.valueOf(day);
        String dayFa = persianDigits(dayEn);
        String yearFa = persianDigits(yearEn);
        String fullFa = WEEKDAYS_FA[weekday] + " " + dayFa + " " + MONTHS_FA[month - 1] + " " + yearFa;
        String fullEn = yearEn + "-" + twoDigits(month) + "-" + twoDigits(day);
        listener.onSelected(MONTHS_FA[month - 1], MONTHS_EN[month - 1], dayFa, dayEn, yearFa, yearEn,
                WEEKDAYS_FA[weekday], WEEKDAYS_EN[weekday], fullFa, fullEn);
    }

    /** 0 for Sunday to 6 for Saturday. */
    private static int weekday(int year, int month, int day) {
        int[] g = PersianCalendarUtils.toGregorian(year, month, day);
        return new GregorianCalendar(g[0], g[1] - 1, g[2]).get(Calendar.DAY_OF_WEEK) - 1;
    }

    private static int[] today() {
        Calendar now = Calendar.getInstance();
        return PersianCalendarUtils.toJalali(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH));
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private static String persianDigits(String latin) {
        StringBuilder out = new StringBuilder(latin.length());
        for (char c : latin.toCharArray()) out.append(c >= '0' && c <= '9' ? (char) ('\u06F0' + (c - '0')) : c);
        return out.toString();
    }
}
