// Stand-in for PickerView (com.bigkoo.pickerview.listener.OnTimeSelectListener): the confirmed date and time.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** v is the confirm button. */
    void onTimeSelect(Date date, View v);
}
