/*
 * Shows a bottom-aligned dialog with a text field for a body temperature, prefilled from the
 * arguments. It reports the value to the listener only when the text parses to a number from 34 to
 * 42. onCreateDialog builds the whole dialog: the window gravity, width and dim, the field's input
 * filters, and the close and confirm handlers. Last, it asks for the soft keyboard.
 */
package com.evvara.yola.lq.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evvara.yola.R;
import com.evvara.yola.tools.KeyboardUtils;
import com.evvara.yola.tools.ToastUtils;
import com.evvara.yola.widget.MoneyValueFilter;

public class TemperatureInputFragment extends DialogFragment {

    private OnTemperatureListener mListener;

    public static TemperatureInputFragment newInstance(String temperature) {
        TemperatureInputFragment myFragment = new TemperatureInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString("temperature", temperature);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A plain Dialog rather than a bottom sheet; the window attributes below pin it to the
        // bottom at full width with a dimmed background.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomSheetDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.fragment_temperature_input, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;      //设置本身透明度
        lp.dimAmount = 0.5f;      //设置dim透明度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        view.findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());
        TextView sureTv = view.findViewById(R.id.sure_tv);
        EditText editText = view.findViewById(R.id.temperature_et);

        if (getArguments() != null) {
            editText.setText(getArguments().getString("temperature"));
        }
        editText.requestFocus();
        // The length filter caps the text at four characters, enough for a value such as 36.5. It
        // is applied together with MoneyValueFilter in the order given.
        editText.setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(4)});//限制长度
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input keeps the dialog open and shows a toast.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtils.showShortToast(getContext(), "请输入体温");
                    return;
                }
                double temperature = Double.parseDouble(editText.getText().toString());
                // Both bounds are inclusive: 34 and 42 pass, while 33.9 and 42.1 are rejected.
                if (temperature < 34 || temperature > 42) {
                    ToastUtils.showShortToast(getContext(), "请输入正确的体温");
                    return;
                }
                if (mListener != null) {
                    // The value is sent as the double's string form, so input "37" arrives as
                    // "37.0".
                    mListener.onTemperature(String.valueOf(temperature));
                }
                dismiss();
            }
        });

        // The keyboard is requested after focus was moved to the field.
        KeyboardUtils.showSoftInput(getContext());
        return dialog;
    }

    public void setOnTimeSelectListener(OnTemperatureListener listener) {
        this.mListener = listener;
    }

    public interface OnTemperatureListener {
        void onTemperature(String temperature);
    }
}
