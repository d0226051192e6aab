/*
 * Shows a bottom sheet with one non-cyclic wheel that lists every integer from a start value to an
 * end value, each followed by a label, and reports the integer the user picks. newInstance packs
 * the title, default, range and label into the arguments. onCreate applies the sheet theme, and
 * onCreateView inflates the layout and has initView build the wheel items from those arguments.
 * onStart then finds the hosting BottomSheetBehavior and installs the drag callback. The confirm
 * button turns the wheel index back into a value by adding the stored start before calling the
 * listener.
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

public class PeriodSelectFragment extends BottomSheetDialogFragment {
    /**
     * First value of the range, kept as a field because the confirm handler adds it to the wheel
     * index to turn the index back into a value.
     */
    private int mStart;
    /**
     * Wheel item texts, one for each integer from start to end inclusive, built in initView.
     */
    private String[] TIME_HOUR;
    private OnDaySelectListener mListener;
    private BottomSheetBehavior<View> mBottomSheetBehavior;

    /**
     * defaultItem is a value inside start..end, not a wheel index; initView converts it.
     */
    public static PeriodSelectFragment newInstance(String title, int defaultItem, int start, int end, String label) {
        PeriodSelectFragment myFragment = new PeriodSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("defaultItem", defaultItem);
        bundle.putInt("start", start);
        bundle.putInt("end", end);
        bundle.putString("label", label);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        // The lookup is posted so it runs after the view has been attached to its parent. The
        // parent's layout params are cast to CoordinatorLayout params and their behavior to
        // BottomSheetBehavior, so the callback below is installed on the sheet that hosts this
        // view.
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
        View view = inflater.inflate(R.layout.fragment_period_cicle_select, container, false);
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
        view.findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
        TextView titleTv = view.findViewById(R.id.title_tv);
        TextView sureTv = view.findViewById(R.id.sure_tv);
        WheelView wheelView = view.findViewById(R.id.wheel_view);
        wheelView.setLineSpacingMultiplier(2f);//设置间距
        wheelView.setCyclic(false);
        wheelView.setTextSize(18);
        if (getArguments() != null) {
            String title = getArguments().getString("title");
            mStart = getArguments().getInt("start");
            int end = getArguments().getInt("end");
            String label = getArguments().getString("label");
            titleTv.setText(title);
            // One slot for each integer in the closed range: start 21 and end 35 give 15 items,
            // and the first reads 21 followed by the label.
            TIME_HOUR = new String[end - mStart + 1];
            for (int i = 0; i < TIME_HOUR.length; i++) {
                TIME_HOUR[i] = (mStart + i) + label;
            }

            final int defaultItem = getArguments().getInt("defaultItem");
            // Only a default inside the range moves the wheel, to index defaultItem minus start:
            // 28 with start 21 selects index 7. Any other value leaves the wheel at its starting
            // position.
            if (defaultItem >= mStart && defaultItem <= end) {
                wheelView.setCurrentItem(defaultItem - mStart);
            }
        }
        wheelView.setAdapter(new ArrayWheelAdapter(Arrays.asList(TIME_HOUR)));
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int item = wheelView.getCurrentItem();
                if (mListener != null) {
                    // Index plus start restores the value, so index 7 with start 21 reports 28.
                    // Without a listener the sheet just closes.
                    mListener.daySelect(item + mStart);
                }
                dismiss();
            }
        });
    }


    public void setOnDaySelectListener(OnDaySelectListener listener) {
        this.mListener = listener;
    }

    public interface OnDaySelectListener {
        void daySelect(int day);
    }


}
