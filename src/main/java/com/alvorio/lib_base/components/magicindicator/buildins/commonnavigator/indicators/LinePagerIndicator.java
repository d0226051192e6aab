/*
 * Draws a rounded bar along the bottom edge of this view, under the title views passed to
 * onPageScrolled, and slides it between neighbouring titles by the scroll offset. onPageScrolled
 * stores the title list, position and offset, then invalidates. onDraw reads those values, gets
 * the left and right edges of the current and next title from edges(), and interpolates between
 * them. The mode decides whether edges come from a title's bounds or from its measured text width
 * centred in the title.
 */
package com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.alvorio.lib_base.components.magicindicator.buildins.UIUtil;
import com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/**
 * A rounded line at the bottom, under the selected title, sliding with the pager.
 * MODE_MATCH_EDGE: as wide as the title view; MODE_WRAP_CONTENT: as wide as the title's text.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final int mLineHeight;
    private int mMode = MODE_MATCH_EDGE;
    private List<View> mTitleViews;
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        // The thickness is 3 dp converted to pixels. onDraw uses half of it as the corner radius,
        // so both ends of the bar are fully round.
        mLineHeight = UIUtil.dip2px(context, 3);
        TypedValue value = new TypedValue();
        // The accent colour is used only when the attribute resolves to a literal colour int. A
        // missing attribute or a non-colour value falls back to black.
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
        mPaint.setColor(found && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT ? value.data : Color.BLACK);
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    @Override
    public void onPageScrolled(List<View> titleViews, int position, float positionOffset) {
        mTitleViews = titleViews;
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first onPageScrolled call, or when the stored position falls
        // outside the title list.
        if (mTitleViews == null || mPosition < 0 || mPosition >= mTitleViews.size()) {
            return;
        }
        float[] current = edges(mTitleViews.get(mPosition));
        // The last title has no next neighbour, so current is reused and the offset has no effect.
        float[] next = mPosition + 1 < mTitleViews.size() ? edges(mTitleViews.get(mPosition + 1)) : current;
        // This is linear interpolation. For example, a current left of 100, a next left of 300 and
        // an offset of 0.25 give 100 + 200 × 0.25 = 150.
        float left = current[0] + (next[0] - current[0]) * mPositionOffset;
        float right = current[1] + (next[1] - current[1]) * mPositionOffset;
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        canvas.drawRoundRect(mLineRect, mLineHeight / 2f, mLineHeight / 2f, mPaint);
    }

    private float[] edges(View title) {
        // Text-width mode applies only to TextView titles. Any other view falls back to its full
        // bounds even in MODE_WRAP_CONTENT.
        if (mMode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView textView = (TextView) title;
            float textWidth = textView.getPaint().measureText(textView.getText().toString());
            float center = title.getLeft() + title.getWidth() / 2f;
            // Example: a title at left 200 with width 120 and text 80 wide has its centre at 260,
            // giving edges 220 and 300.
            return new float[]{center - textWidth / 2f, center + textWidth / 2f};
        }
        return new float[]{title.getLeft(), title.getRight()};
    }
}
