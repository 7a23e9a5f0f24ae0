// Small replacement for Android-PickerView (com.bigkoo.pickerview), written from the project's call sites.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Receives the date of the time picker's wheels when TimePickerView.returnData is called. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
