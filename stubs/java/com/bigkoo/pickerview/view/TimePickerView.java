// Stand-in for Android-PickerView (not served by any registry): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Unlike the library's picker, which by default adds itself into the activity's content view, this
 * stub is always a plain Dialog docked to the bottom of the window.
 */
public class TimePickerView extends Dialog {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final PickerOptions options;
    private final Calendar start;
    private final Calendar end;
    private final WheelView[] wheels = new WheelView[6];
    // 各列当前的值，以及各列第 0 项对应的值
    private final int[] values = new int[6];
    private final int[] minValues = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options.context);
        this.options = options;
        start = options.startDate != null ? (Calendar) options.startDate.clone() : dateOf(1900, 0, 1, 0, 0, 0);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : dateOf(2100, 11, 31, 23, 59, 59);
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (date.before(start)) {
            date = (Calendar) start.clone();
        } else if (date.after(end)) {
            date = (Calendar) end.clone();
        }
        for (int i = 0; i < 6; i++) {
            values[i] = date.get(FIELDS[i]);
        }

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = barText("取消", options.textColorCancel, options.textSizeSubmitCancel);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = barText(options.textContentTitle, Color.BLACK, options.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", options.textColorConfirm, options.textSizeSubmitCancel);
        submit.setOnClickListener(v -> {
            if (options.timeSelectListener != null) {
                Calendar selected = dateOf(values[0], values[1], values[2], values[3], values[4], values[5]);
                // The library passes the clicked confirm button as the view argument; this stub
                // passes null, so a listener must not rely on that view.
                options.timeSelectListener.onTimeSelect(selected.getTime(), null);
            }
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheelRow = new LinearLayout(getContext());
        for (int i = 0; i < 6; i++) {
            WheelView wheel = new WheelView(getContext());
            wheel.setCyclic(false);
            wheel.setTextSize(options.textSizeContent);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            int column = i;
            wheel.setOnItemSelectedListener(index -> {
                values[column] = minValues[column] + index;
                refresh(column + 1);
            });
            wheels[i] = wheel;
            if (i < options.type.length && options.type[i]) {
                wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        root.addView(wheelRow);
        refresh(0);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView barText(String text, int color, int size) {
        TextView view = new TextView(getContext());
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return view;
    }

    private static Calendar dateOf(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }

    // 从第 from 列起，按起止日期和上一列的值重算各列的范围和选中项
    private void refresh(int from) {
        for (int i = from; i < 6; i++) {
            int min;
            int max;
            if (i == 0) {
                min = start.get(Calendar.YEAR);
                max = end.get(Calendar.YEAR);
            } else if (i == 1 || i == 2) {
                boolean atStart = values[0] == start.get(Calendar.YEAR)
                        && (i == 1 || values[1] == start.get(Calendar.MONTH));
                boolean atEnd = values[0] == end.get(Calendar.YEAR)
                        && (i == 1 || values[1] == end.get(Calendar.MONTH));
                int lowest = i == 1 ? 0 : 1;
                int highest = i == 1 ? 11 : dateOf(values[0], values[1], 1, 0, 0, 0).getActualMaximum(Calendar.DAY_OF_MONTH);
                min = atStart ? start.get(FIELDS[i]) : lowest;
                max = atEnd ? end.get(FIELDS[i]) : highest;
            } else {
                min = 0;
                max = i == 3 ? 23 : 59;
            }
            values[i] = Math.max(min, Math.min(values[i], max));
            minValues[i] = min;
            List<String> items = new ArrayList<>();
            for (int value = min; value <= max; value++) {
                // Each item carries its unit suffix, e.g. month value 2 becomes "3月". The library
                // instead draws the unit once, as a label beside the centre row.
                items.add((i == 1 ? value + 1 : value) + LABELS[i]);
            }
            wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
            wheels[i].setCurrentItem(values[i] - min);
        }
    }
}
