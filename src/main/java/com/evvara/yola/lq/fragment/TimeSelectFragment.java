/*
 * Shows a bottom sheet with an hour wheel and a minute wheel and returns a millisecond timestamp
 * carrying the picked time on the date of the given timestamp. newInstance stores the timestamp.
 * initView fills the wheel texts and preselects both wheels from the hour and minute of a Calendar
 * set to that timestamp. The confirm handler writes the wheel indexes back into the same Calendar.
 * onStart installs the drag callback on the hosting BottomSheetBehavior once the view is attached.
 */
package com.evvara.yola.lq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evvara.yola.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class TimeSelectFragment extends BottomSheetDialogFragment {
    private BottomSheetBehavior<View> mBottomSheetBehavior;
    private OnTimeSelectListener mListener;
    /**
     * Static, so every instance shares these arrays, and initView refills them with the same texts
     * each time. Index i holds the text for value i, which lets a wheel index be used directly as
     * the hour or minute.
     */
    private static final String[] TIME_HOUR = new String[24];
    private static final String[] TIME_MINUTE = new String[60];

    public static TimeSelectFragment newInstance(long timeStamp) {
        TimeSelectFragment myFragment = new TimeSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("timeStamp", timeStamp);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        // Posted so the parent exists; the behavior read from its CoordinatorLayout params gets
        // the callback below.
        view.post(
                () -> {
                    View parent = (View) view.getParent();
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                    mBottomSheetBehavior = (BottomSheetBehavior<View>) params.getBehavior();
                    mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_select, container, false);
        initView(view);
        return view;
    }

    // Dragging the sheet snaps it back to the collapsed state
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View view, int i) {
            if (i == BottomSheetBehavior.STATE_DRAGGING) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View view, float v) {

        }
    };

    private void initView(View view) {
        view.findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());
        TextView sureTv = view.findViewById(R.id.sure_tv);
        WheelView hour_wheel_view = view.findViewById(R.id.hour_wheel_view);
        WheelView minute_wheel_view = view.findViewById(R.id.minute_wheel_view);
        hour_wheel_view.setLineSpacingMultiplier(2f);//设置间距
        minute_wheel_view.setLineSpacingMultiplier(2f);//设置间距
        hour_wheel_view.setTextSize(18);
        minute_wheel_view.setTextSize(18);
        for (int i = 0; i < 24; i++) {
            // Two-digit, zero-padded values with a suffix, so index 7 reads "07" followed by the
            // suffix.
            TIME_HOUR[i] = String.format(Locale.getDefault(), "%02d", i) + "点";
        }
        for (int i = 0; i < 60; i++) {
            TIME_MINUTE[i] = String.format(Locale.getDefault(), "%02d", i) + "分";
        }
        // Without arguments the Calendar keeps the current time, so the wheels open at now.
        Calendar calendar = Calendar.getInstance();
        if (getArguments() != null) {
            long timeStamp = getArguments().getLong("timeStamp");
            calendar.setTimeInMillis(timeStamp);
        }

        // HOUR_OF_DAY runs from 0 to 23, matching the 24 hour items.
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        hour_wheel_view.setCurrentItem(currentHour);
        minute_wheel_view.setCurrentItem(currentMinute);
        hour_wheel_view.setAdapter(new ArrayWheelAdapter(Arrays.asList(TIME_HOUR)));
        minute_wheel_view.setAdapter(new ArrayWheelAdapter(Arrays.asList(TIME_MINUTE)));
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hour_item = hour_wheel_view.getCurrentItem();
                int minute_item = minute_wheel_view.getCurrentItem();
                // Only the hour and minute change; year, month and day stay from the timestamp,
                // and seconds and milliseconds are zeroed. A timestamp at 14:37:52 with 09 and 05
                // picked returns 09:05:00.000 on that same day, in the default time zone.
                calendar.set(Calendar.HOUR_OF_DAY, hour_item);
                calendar.set(Calendar.MINUTE, minute_item);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                if (mListener != null) {
                    mListener.timeSelect(calendar.getTimeInMillis());
                }
                dismiss();
            }
        });
    }


    /**
     * The listener is optional; confirm still closes the sheet without one.
     */
    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.mListener = listener;
    }

    public interface OnTimeSelectListener {
        void timeSelect(long timeStamp);
    }


}
