package com.pelredex.libraries;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.pelredex.BaseActivity;

import java.util.Calendar;

/**
 * Turns a field into a date input: a tap opens a date picker at the activity's calendar and the
 * chosen date is written back in BaseActivity.formatDate's format.
 */
public class InputDatePicker implements View.OnClickListener {

    private final BaseActivity activity;
    private final EditText edit_text;

    public InputDatePicker(BaseActivity _activity, EditText _edit_text) {
        activity = _activity;
        edit_text = _edit_text;
        edit_text.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = activity.calendar;
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                activity.dialog_calendar.onDateSet(picker, year, month, day);
                edit_text.setText(activity.formatDate(activity.calendar));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
