/*
 * Shows a full-width bottom dialog for editing a note, prefilled from the "note" argument, with a
 * counter shown against 300. Closing it reports nothing. Confirming hands the text to the listener
 * from setOnNoteListener and then dismisses. The listener is held only in a field, not in the
 * arguments, so it must be set on each instance before confirm is tapped.
 */
package com.evvara.yola.lq.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evvara.yola.R;
import com.evvara.yola.tools.KeyboardUtils;
import com.evvara.yola.tools.ToastUtils;

public class NoteInputFragment extends DialogFragment {

    private OnNoteListener mListener;

    /**
     * Stores the initial text under the "note" key, which onCreateDialog reads back. A null note
     * still creates the bundle, so the field starts empty and the counter reads 0/300.
     */
    public static NoteInputFragment newInstance(String note) {
        NoteInputFragment fragment = new NoteInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString("note", note);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog mBottomSheetDialog = new Dialog(getActivity(), R.style.BottomSheetDialog);
        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.fragment_note_input, null);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);

        Window window = mBottomSheetDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // Anchors the window to the bottom edge at full width and dims the screen behind it by
        // half. The FLAG_DIM_BEHIND added below is what lets dimAmount take effect.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.alpha = 1f;
        layoutParams.dimAmount = 0.5f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(layoutParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        view.findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());

        final TextView sureTv = view.findViewById(R.id.sure_tv);
        final EditText editText = view.findViewById(R.id.note_et);
        final TextView lengthTv = view.findViewById(R.id.length_tv);
        // Only when arguments exist is the counter primed from the prefilled text. Otherwise it
        // keeps what the layout shows until the first edit.
        if (getArguments() != null) {
            editText.setText(getArguments().getString("note"));
            lengthTv.setText(editText.getText().length() + "/300");
        }
        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                lengthTv.setText(s.toString().length() + "/300");
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an empty string is refused, so text of only spaces reaches the listener.
                // With no listener set, the dialog still closes and the text is lost.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtils.showShortToast(getContext(), "请输入内容");
                    return;
                }
                if (mListener != null) {
                    mListener.onNote(editText.getText().toString());
                }
                dismiss();
            }
        });
        // Raises the soft keyboard right after focus moves to the note field, so typing can start
        // at once.
        KeyboardUtils.showSoftInput(getContext());
        return mBottomSheetDialog;
    }

    public void setOnNoteListener(OnNoteListener listener) {
        mListener = listener;
    }

    public interface OnNoteListener {
        void onNote(String note);
    }

}
