// Stand-in for PickerView (com.bigkoo.pickerview.view.TimePickerView): a dialog of number wheels for date and time.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public final class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Dialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, android.R.string.cancel, builder.cancelColor);
        TextView submit = button(context, android.R.string.ok, builder.submitColor);
        // The title always stays empty, since this builder has no setTitleText, unlike
        // PickerView's.
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.type == null || i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            // Years are fixed to 1900 to 2100, PickerView's default range, since this builder has
            // no setRangDate; setDate clamps to it.
            wheel.setMinValue(i == 0 ? 1900 : i == 1 || i == 2 ? 1 : 0);
            wheel.setMaxValue(i == 0 ? 2100 : i == 1 ? 12 : i == 2 ? 31 : i == 3 ? 23 : 59);
            wheel.setWrapSelectorWheel(builder.cyclic);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> clampDay());
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(row);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (builder.listener != null) {
                builder.listener.onTimeSelect(selected().getTime(), v);
            }
        });
        setDate(Calendar.getInstance());
    }

    private static TextView button(Context context, int text, int color) {
        TextView view = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setText(text);
        view.setTextColor(color);
        return view;
    }

    /** Puts the wheels on this date. */
    public void setDate(Calendar date) {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                wheels[i].setValue(Math.max(wheels[i].getMinValue(), Math.min(wheels[i].getMaxValue(), value)));
            }
        }
        clampDay();
    }

    private void clampDay() {
        if (wheels[2] != null) {
            Calendar month = selected();
            month.set(Calendar.DAY_OF_MONTH, 1);
            wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    /** The wheels' date; hidden wheels count as their lowest value (seconds 0, and so on). */
    private Calendar selected() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.clear();
        calendar.set(Calendar.YEAR, value(0, year));
        calendar.set(Calendar.MONTH, value(1, 1) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(value(2, 1), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        calendar.set(Calendar.HOUR_OF_DAY, value(3, 0));
        calendar.set(Calendar.MINUTE, value(4, 0));
        calendar.set(Calendar.SECOND, value(5, 0));
        return calendar;
    }

    private int value(int index, int fallback) {
        return wheels[index] != null ? wheels[index].getValue() : fallback;
    }

    public void show() {
        dialog.show();
    }
}
