/*
 * A bottom input dialog lets the user type text or insert emoji and hands the text back through
 * SendBackListener. A global layout listener on the activity's decor view infers whether the soft
 * keyboard is up by watching the visible height, and stores the result in softInputShow. The
 * emoticon button switches between keyboard and emoji panel: it first closes the keyboard, and the
 * layout listener shows the panel once the height grows back. Sending passes the text on and
 * dismisses the dialog. onDestroyView unregisters the layout listener that onCreateDialog added.
 */
package com.evvara.yola.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evvara.jg_chat.emoji.EmojiBean;
import com.evvara.jg_chat.emoji.EmojiDef;
import com.evvara.jg_chat.keybord.adpater.PageSetAdapter;
import com.evvara.jg_chat.keybord.data.EmoticonEntity;
import com.evvara.jg_chat.keybord.widget.EmojiViewPager;
import com.evvara.jg_chat.util.EmojiFilter;
import com.evvara.jg_chat.util.EmoticonsKeyboardUtils;
import com.evvara.jg_chat.util.SimpleCommonUtils;
import com.evvara.jg_chat.view.EmojiEditText;
import com.evvara.lib_common.component.magicindicator.MagicIndicator;
import com.evvara.lib_common.component.magicindicator.ViewPagerHelper;
import com.evvara.lib_common.component.magicindicator.buildins.circlenavigator.CircleNavigator;
import com.evvara.yola.R;
import com.evvara.lib_common.util.DensityUtil;
import com.evvara.yola.tools.KeyboardUtils;

public class InputDialog extends DialogFragment {

    private String textHint;
    private EmojiEditText mContentEt;

    private ImageView mEmoticonIv;

    private LinearLayout mEmojiLayout;

    private EmojiViewPager mEmojiViewPager;

    private MagicIndicator mIndicator;

    public SendBackListener sendBackListener;

    public InputDialog() {

    }

    /**
     * The listener is held in a plain field, so it is only set when this constructor is used. The
     * send button calls it without a null check.
     */
    public InputDialog(String hint, SendBackListener listener) {
        textHint = hint;
        sendBackListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog is built by hand rather than from a layout returned by onCreateView. Every
        // view below is found in contentView.
        final Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomSheetDialog);
        bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getActivity(), R.layout.layout_bottom_input, null);

        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is pinned to the bottom, stretched to full width and dimmed behind at half
        // strength, giving a bottom-sheet look.
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        View decorView = getActivity().getWindow().getDecorView();
        mDecorView = decorView;
        // The listener compares each new visible frame height with the last stable one. For
        // example, with a baseline of 2000 and a new height of 1200, the 800 drop exceeds 200, so
        // the keyboard counts as shown and the baseline becomes 1200. A later rise back to 2000
        // counts as hidden. Changes of 200 or less leave both the state and the baseline
        // untouched.
        mLayoutListener = () -> {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            int mRecentVisibleHeight = rect.height();
            // A value of zero means no height has been measured yet, so the first callback only
            // records the baseline.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = mRecentVisibleHeight;
            } else if (rootViewVisibleHeight == mRecentVisibleHeight) {
                // 可见高度未变化
            } else if (rootViewVisibleHeight - mRecentVisibleHeight > 200) {
                // 软键盘弹了出来
                softInputShow = true;
                rootViewVisibleHeight = mRecentVisibleHeight;
            } else if (mRecentVisibleHeight - rootViewVisibleHeight > 200) {
                // 软键盘收起来了
                softInputShow = false;
                // This is the second half of the emoticon toggle. The panel appears only after the
                // keyboard has actually gone, so the two never overlap.
                if (mEmoticonIv.isSelected())
                    mEmojiLayout.setVisibility(View.VISIBLE);
                rootViewVisibleHeight = mRecentVisibleHeight;
            }
        };
        // The listener is added to the activity's decor view, which outlives this dialog, so
        // onDestroyView has to remove it again.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);

        //初始化控件
        mContentEt = contentView.findViewById(R.id.content_et);
        mEmoticonIv = contentView.findViewById(R.id.emoticon_iv);
        mEmojiLayout = contentView.findViewById(R.id.emoji_layout);
        mEmojiViewPager = contentView.findViewById(R.id.emoji_view_pager);
        mIndicator = contentView.findViewById(R.id.indicator);
        CircleNavigator circleNavigator = new CircleNavigator(getActivity());
        circleNavigator.setIndicateColor(getResources().getColor(R.color.topic_color));
        circleNavigator.setCircleColor(getResources().getColor(R.color.topic_bg_color));
        circleNavigator.setRadius(DensityUtil.dip2px(getActivity(), 3));
        circleNavigator.setCircleSpacing(DensityUtil.dip2px(getActivity(), 10));
        // Each page holds rows×columns cells minus one, which leaves a cell for the delete button.
        // For example, with 3 rows and 7 columns there are 20 emoji per page, so 45 emoji make
        // ceil(2.25) = 3 dots.
        circleNavigator.setCircleCount((int) Math.ceil(EmojiDef.emojiMap.size() * 1f / (EmojiDef.emojiRow * EmojiDef.emojiColumn - 1)));
        mIndicator.setNavigator(circleNavigator);
        ViewPagerHelper.bind(mIndicator, mEmojiViewPager);
        mContentEt.setHint(textHint);
        mContentEt.addEmoticonFilter(new EmojiFilter());
        mContentEt.setFocusable(true);
        mContentEt.setFocusableInTouchMode(true);
        mContentEt.requestFocus();
        // This assumes the keyboard will come up, because focus is requested here and
        // showSoftInput is called further down.
        softInputShow = true;
        mContentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the text field means the user wants the keyboard, so the emoji panel is
                // hidden and the button deselected. Returning false lets the EditText still handle
                // the touch and place the cursor.
                mEmoticonIv.setSelected(false);
                mEmojiLayout.setVisibility(View.GONE);
                return false;
            }
        });
        //有内容时才启用发送按钮
        TextView sendTv = contentView.findViewById(R.id.send_tv);
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled only while the field holds at least one character.
                sendTv.setEnabled(s.length() > 0);
            }
        });

        sendTv.setOnClickListener(view1 -> {
            // The text is checked again on click because the enabled state is only updated when
            // the text changes.
            if (!TextUtils.isEmpty(mContentEt.getText().toString())) {
                sendBackListener.sendBack(mContentEt.getText().toString());
                dismiss();
            }

        });
        //显示或隐藏表情键盘
        mEmoticonIv.setOnClickListener(v -> {
            mEmoticonIv.setSelected(!mEmoticonIv.isSelected());
            if (mEmoticonIv.isSelected()) {
                // While the keyboard is up, this only closes it. The panel is then shown by the
                // layout listener once the height rises by more than 200.
                if (softInputShow) {
                    EmoticonsKeyboardUtils.closeSoftKeyboard(mContentEt);
                } else {
                    mEmojiLayout.setVisibility(View.VISIBLE);
                }
            } else {
                mEmojiLayout.setVisibility(View.GONE);
                // Deselecting hides the panel at once and reopens the keyboard, and the layout
                // listener then marks the keyboard as shown.
                EmoticonsKeyboardUtils.openSoftKeyboard(mContentEt);
            }
        });
        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        // The callback runs for each tapped cell. The delete cell removes text through delClick,
        // and any other cell yields its text from an EmojiBean or EmoticonEntity.
        SimpleCommonUtils.addEmojiPageSetEntity(pageSetAdapter, EmojiDef.emojiRow, EmojiDef.emojiColumn, (o, position, isDelBtn) -> {
            if (isDelBtn) {
                SimpleCommonUtils.delClick(mContentEt);
            } else {
                String content = null;
                if (o instanceof EmojiBean) {
                    content = ((EmojiBean) o).emoji;
                } else if (o instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) o).getContent();
                }
                // A cell whose object is neither type, or that has empty text, inserts nothing.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // The emoji is inserted at the cursor start, not appended, so it lands where the
                // user is editing.
                int index = mContentEt.getSelectionStart();
                Editable editable = mContentEt.getText();
                if (editable != null) {
                    editable.insert(index, content);
                }
            }
        });
        mEmojiViewPager.setAdapter(pageSetAdapter);
        KeyboardUtils.showSoftInput(getContext());
        // The keyboard is hidden both here and in onDismiss, so it is closed whichever dismiss
        // path runs.
        bottomDialog.setOnDismissListener(dialogInterface -> KeyboardUtils.hideSoftInput(getActivity()));
        return bottomDialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        KeyboardUtils.hideSoftInput(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener stops layout callbacks from touching this dialog's views after
        // they are gone. Clearing it makes a repeated call do nothing.
        if (mDecorView != null && mLayoutListener != null) {
            mDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mLayoutListener = null;
        }
    }

    public interface SendBackListener {
        void sendBack(String str);
    }

    /**
     * The activity decor view is kept only so the layout listener can be removed from the same
     * view it was added to.
     */
    private View mDecorView;

    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    /**
     * This is the last keyboard state the code knows about, from the layout listener or set
     * optimistically on creation. The emoticon button reads it.
     */
    private boolean softInputShow;

    /**
     * This is the visible frame height at the last detected keyboard change. Zero means it has not
     * been measured yet.
     */
    private int rootViewVisibleHeight;

}
