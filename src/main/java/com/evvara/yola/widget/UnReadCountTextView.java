/*
 * Draws a text view as a red badge with centred white text. The style attribute picks a circle (1,
 * the default) or a pill-shaped rounded rectangle (2). onDraw paints that shape before calling the
 * superclass, so the text lands on top. Any other style value draws no background at all.
 */
package com.evvara.yola.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import com.evvara.yola.R;

public class UnReadCountTextView extends androidx.appcompat.widget.AppCompatTextView {
    Paint paint;
    private RectF mRect;
    private int mStyle;

    public UnReadCountTextView(Context context) {
        this(context, null);
    }

    public UnReadCountTextView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public UnReadCountTextView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
        TypedArray arrayOfStyle = context.obtainStyledAttributes(attr, R.styleable.UnReadCountTextView, defStyle, 0);
        // Reads index 0 of the styleable array; when the attribute is missing the value is 1, the
        // circle.
        mStyle = arrayOfStyle.getInteger(0, 1);
        arrayOfStyle.recycle();
    }

    private void init() {
        mRect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mStyle == 1) {
            // The radius is half the width, so the circle fits the view exactly only when the view
            // is square.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f, paint);
        } else if (mStyle == 2) {
            mRect.set(0, 0, getWidth(), getHeight());
            // A corner radius of half the height makes both ends semicircles; for example, a 60×30
            // px view gets a 15 px radius.
            canvas.drawRoundRect(mRect, getHeight() / 2f, getHeight() / 2f, paint);
        }
        super.onDraw(canvas);

    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Gravity is set to centre again on every text change, in addition to the setting made in
        // init.
        setGravity(Gravity.CENTER);
    }
}
