/*
 * Stand-in for the SpinnerDatePicker library's DatePickerDialog (not served by any registry): a
 * dialog with the DatePicker stand-in and OK/Batal buttons; OK reports the picked date to the
 * listener. Written from the app's callers.
 */
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Date dialog; the title, when shown, follows the picked date.
 */
public class DatePickerDialog extends AlertDialog {

    /**
     * Told the picked date (month counted from 0, as in Calendar) when OK is pressed.
     */
    public interface OnDateSetListener {

        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    DatePickerDialog(Context context, Context pickerContext, final OnDateSetListener callback,
                     boolean showTitle, boolean showDaySpinner,
                     Calendar defaultDate, Calendar minDate, Calendar maxDate) {
        super(context);
        final DatePicker datePicker = new DatePicker(pickerContext, showDaySpinner);
        datePicker.setRange(minDate, maxDate);
        datePicker.picker.init(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH), (view, year, month, day) -> {
                    if (showTitle) {
                        setTitle(format(year, month, day));
                    }
                });
        setView(datePicker);
        if (showTitle) {
            android.widget.DatePicker p = datePicker.picker;
            setTitle(format(p.getYear(), p.getMonth(), p.getDayOfMonth()));
        }
        setButton(BUTTON_POSITIVE, "OK", (DialogInterface dialog, int which) -> {
            android.widget.DatePicker p = datePicker.picker;
            // Commits a value still being typed into a spinner.
            p.clearFocus();
            if (callback != null) {
                callback.onDateSet(datePicker, p.getYear(), p.getMonth(), p.getDayOfMonth());
            }
        });
        setButton(BUTTON_NEGATIVE, "Batal", (DialogInterface dialog, int which) -> cancel());
    }

    private static String format(int year, int month, int day) {
        return DateFormat.getDateInstance(DateFormat.LONG).format(new GregorianCalendar(year, month, day).getTime());
    }
}
