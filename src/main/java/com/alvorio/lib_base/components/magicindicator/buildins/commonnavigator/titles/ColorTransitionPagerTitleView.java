/*
 * Shows a single-line, centred text title that switches between two colour-and-size pairs on
 * selection and deselection. mSelected records which state was applied last, so each colour setter
 * repaints the text only when it changes the visible state. Both sizes are fixed at construction
 * and applied in sp.
 */
package com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.alvorio.lib_base.components.magicindicator.buildins.UIUtil;
import com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A centred one-line title: normalColor at titleSize (sp), selectedColor at selectedSize (sp)
 * while selected.
 */
public class ColorTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {
    private final float mTitleSize;
    private final float mSelectedSize;
    private int mNormalColor = Color.GRAY;
    private int mSelectedColor = Color.BLACK;
    /**
     * Set by onSelected and onDeselected. The constructor's onDeselected call leaves it false.
     */
    private boolean mSelected;

    public ColorTransitionPagerTitleView(Context context, float titleSize, float selectedSize) {
        super(context);
        mTitleSize = titleSize;
        mSelectedSize = selectedSize;
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        // Applies the normal colour and title size, so a new title looks deselected before it
        // receives any callback.
        onDeselected();
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        // While the title is selected, the new normal colour is only stored and shows up at the
        // next onDeselected.
        if (!mSelected) {
            setTextColor(normalColor);
        }
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
        // While deselected, the new colour waits for the next onSelected.
        if (mSelected) {
            setTextColor(selectedColor);
        }
    }

    @Override
    public void onSelected() {
        mSelected = true;
        setTextColor(mSelectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectedSize);
    }

    @Override
    public void onDeselected() {
        mSelected = false;
        setTextColor(mNormalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSize);
    }
}
