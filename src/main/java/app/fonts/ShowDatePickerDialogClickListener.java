/*
 * Opens the platform DatePickerDialog in spinner mode, with a light or dark theme chosen by the
 * renderer's flag, preset from the year-month-day text in inputView. On confirmation it writes a
 * zero-padded year-month-day string to inputView and a day - month - year string to displayView.
 */
package app.fonts;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import eferdowsi.app.R;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.PostItemRenderer;

public final class ShowDatePickerDialogClickListener implements View.OnClickListener {

    public final PostItemRenderer host;
    public final TextView inputView;
    public final TextView displayView;

    public ShowDatePickerDialogClickListener(PostItemRenderer host, TextView inputView, TextView displayView) {
        this.host = host;
        this.inputView = inputView;
        this.displayView = displayView;
    }

    @Override
    public void onClick(View v) {

        int datePickerDialogTheme = host.darkTheme ? R.style.SpinnerDatePickerDialogThemeDark : R.style.SpinnerDatePickerDialogTheme;

        String receivedDate = inputView.getText().toString().trim();
        // An empty field or one without three parts starts at 2014, month index 0, day 1; a
        // three-part text instead takes its year through parseIntOrDefault with 1995 as the
        // default, not 2014.
        int yearInt = 2014;
        int monthInt = 0;
        int dayInt = 1;

        if (!receivedDate.equals("")) {

            String[] receivedDateArray = receivedDate.split("-");
            if (receivedDateArray.length == 3) {
                yearInt = AppUtils.parseIntOrDefault(1995, receivedDateArray[0]);
                // DatePickerDialog months are 0-based, so the stored month is reduced by one:
                // "2020-03-09" opens at year 2020, month index 2, day 9.
                monthInt = AppUtils.parseIntOrDefault(1, receivedDateArray[1]) - 1;
                dayInt = AppUtils.parseIntOrDefault(1, receivedDateArray[2]);
            }

        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(host.activity, datePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {

                // The month is shifted back to 1-based and both month and day are padded to two
                // digits, so picking 5 March 2021 (month 2) writes "2021-03-05" to inputView and
                // "05 - 03 - 2021" to displayView.
                String monthString = String.valueOf(month + 1);
                if (month + 1 < 10) {
                    monthString = "0" + monthString;
                }
                String dayMonth = String.valueOf(day);
                if (day < 10) {
                    dayMonth = "0" + dayMonth;
                }

                displayView.setText(dayMonth + " - " + monthString + " - " + year);
                inputView.setText(year + "-" + monthString + "-" + dayMonth);

            }
        }, yearInt, monthInt, dayInt);

        datePickerDialog.getDatePicker().setSpinnersShown(true);
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        // Both buttons get the app's text and use the dialog itself as listener;
        // DatePickerDialog's own onClick passes the positive button to the OnDateSetListener and
        // cancels on the negative one.
        datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, host.appText.getOk(), datePickerDialog);
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, host.appText.getCancel(), datePickerDialog);
        datePickerDialog.show();
    }
}
