/*
 * A full-screen picker dialog shows a list of strings on a non-cyclic wheel and reports the chosen
 * string to a listener when the confirm button is pressed. getInstance stores the context and list
 * in fields, onCreateView copies the list into the wheel's adapter, and chooseId follows the
 * wheel's selection. Set the listener with setListener before the user can press confirm, because
 * a null listener makes the button do nothing. Confirm only reports the choice, so closing the
 * dialog is left to the caller.
 */
package com.evvara.yola.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.evvara.yola.R;

import java.util.ArrayList;
import java.util.List;

public class HospitalChooseDialog extends DialogFragment {

    private Context mContext;
    private List<String> mList;
    private HospitalChooseDialog.OnClickListener mListener;
    private String chooseId;


    public HospitalChooseDialog() {
    }

    public static HospitalChooseDialog getInstance(Context context, List<String> mList) {
        HospitalChooseDialog dialog = new HospitalChooseDialog();
        dialog.mContext = context;
        dialog.mList=mList;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, for the full-screen theme to
        // apply to it.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the content view is attached. This removes
        // the default title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout draw its own background up to
        // the edges.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.dialog_hospital_choose, container);

        WheelView wheelView = view.findViewById(R.id.wheelview);
        wheelView.setCyclic(false);
        // The wheel and the selection callback share this copy, so an index the wheel reports
        // always points into the same items it displays.
        List<String> mOptionsItems = new ArrayList<>();
        mOptionsItems.addAll(mList);
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(mOptionsItems);
        wheelView.setAdapter(arrayWheelAdapter);
        // chooseId starts as the item the wheel shows as selected, or null when the list is empty.
        chooseId = mOptionsItems.isEmpty() ? null : mOptionsItems.get(wheelView.getCurrentItem());
        // Each wheel stop replaces chooseId with the item at that index. For example, scrolling to
        // index 2 of ["A","B","C"] sets it to "C".
        wheelView.setOnItemSelectedListener(index -> chooseId = mOptionsItems.get(index));

        view.findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            // This passes the item text, not an identifier. It is null when the list was empty.
            if (mListener != null) mListener.onClick(chooseId);
        });
        return view;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // FragmentManager throws IllegalStateException for a show after the host's state is saved.
        // In that case the dialog is simply not shown, and no crash occurs.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Calling dismiss here also removes the fragment whenever the dialog closes by another
        // route, such as back or an outside touch.
        dismiss();
    }

    public void setListener(HospitalChooseDialog.OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Receives the chosen item string. The parameter is named id, but it holds the displayed text.
     */
    public interface OnClickListener {
        void onClick(String id);
    }
}
