/*
 * Opens a Persian calendar picker preset from the date text in inputView and styled with the
 * renderer's button strings, accent color and font. When a date is picked, the picker writes the
 * en form of the full date to inputView and the fa form to displayView. inputView therefore both
 * holds the chosen value and seeds the next opening of the picker.
 */
package app.fonts;

import android.view.View;
import android.widget.TextView;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.PostItemRenderer;

import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;

import callbacks.DatePickerCallback;

public final class PersianDatePickerClickListener implements View.OnClickListener {

    public final PostItemRenderer host;
    public final TextView inputView;
    public final TextView displayView;

    public PersianDatePickerClickListener(PostItemRenderer host, TextView inputView, TextView displayView) {
        this.host = host;
        this.inputView = inputView;
        this.displayView = displayView;
    }

    @Override
    public void onClick(View v) {

        boolean darkTheme = host.darkTheme;

        // Empty text keeps the 1370-1-1 start date; otherwise the text is split on '-', and only a
        // value with exactly three parts replaces the defaults.
        String receivedDate = inputView.getText().toString().trim();
        int yearInt = 1370;
        int monthInt = 1;
        int dayInt = 1;

        if (!receivedDate.equals("")) {

            String[] receivedDateArray = receivedDate.split("-");
            if (receivedDateArray.length == 3) {
                // Each part goes through parseIntOrDefault with its own default, while "1399-7"
                // (two parts) or "1399-07-15-x" (four) skips this block and keeps 1370, 1, 1.
                yearInt = AppUtils.parseIntOrDefault(1370, receivedDateArray[0]);
                monthInt = AppUtils.parseIntOrDefault(1, receivedDateArray[1]);
                dayInt = AppUtils.parseIntOrDefault(1, receivedDateArray[2]);
            }

        }

        PersianDatePickerDialog the_picker = new PersianDatePickerDialog(host.activity);
        the_picker.setPositiveButtonString(host.appText.getOk());
        the_picker.setNegativeButton(host.appText.getCancel());
        the_picker.setTodayButton(host.appText.getToday());

        the_picker.setTodayButtonVisible(true);
        the_picker.setMinYear(1300);
        the_picker.setMaxYear(1500);
        the_picker.setInitDate(yearInt, monthInt, dayInt);
        the_picker.setActionTextColor(AppUtils.parseColor(host.appConfig.getMainAppElementsColor()));
        // The font comes from getTypeface with the app environment's font name directly, not
        // getUserTypeface, so a stored user font choice is not applied to the picker.
        the_picker.setTypeFace(host.fontProvider.getTypeface(host.appConfig.getFontOfAppEnvironment(), false));
        the_picker.setTitleType(1);
        the_picker.setShowInBottomSheet(false);
        the_picker.setListener(new DatePickerCallback() {
            @Override
            public void onSelected(String month_fa, String month_en, String day_fa, String day_en, String year_fa, String year_en, String weekday_fa, String weekday_en, String full_date_fa, String full_date_en) {

                // This text is what the split above reads on the next click, so a reopened picker
                // starts at this date only if the text splits into three numeric parts on '-'.
                inputView.setText(full_date_en);
                displayView.setText(full_date_fa);

            }
        });
        the_picker.show();
    }
}
