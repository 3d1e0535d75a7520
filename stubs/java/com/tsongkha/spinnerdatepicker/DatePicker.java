/*
 * Stand-in for the SpinnerDatePicker library's DatePicker view (not served by any registry): the
 * platform DatePicker in spinner mode, wrapped so that the app's listener signature keeps its
 * type. Written from the app's callers.
 */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.Calendar;

/**
 * Year, month and day spinners between a minimum and a maximum date.
 */
public class DatePicker extends FrameLayout {

    final android.widget.DatePicker picker;

    DatePicker(Context context, boolean showDaySpinner) {
        super(context);
        picker = new android.widget.DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        picker.setCalendarViewShown(false);
        picker.setSpinnersShown(true);
        if (!showDaySpinner) {
            int dayId = getResources().getIdentifier("day", "id", "android");
            if (dayId != 0 && picker.findViewById(dayId) != null) {
                picker.findViewById(dayId).setVisibility(GONE);
            }
        }
        addView(picker);
    }

    void setRange(Calendar minDate, Calendar maxDate) {
        if (maxDate != null) {
            picker.setMaxDate(maxDate.getTimeInMillis());
        }
        if (minDate != null) {
            picker.setMinDate(minDate.getTimeInMillis());
        }
    }
}
