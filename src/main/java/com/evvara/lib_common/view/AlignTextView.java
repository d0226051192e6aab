/*
 * Draws the text of an AppCompatTextView so that each wrapped line, except the last, is stretched
 * to fill the space between the left and right padding. onDraw walks the lines of the view's
 * Layout and hands every line except the last to drawScaledText. drawScaledText spreads the width
 * the line does not use evenly into the gaps between its characters. Only plain String text is
 * handled this way; any other CharSequence is drawn by the superclass. A styleable flag also lets
 * a single-line text be justified, and a styleable color is applied to the shared paint.
 */
package com.evvara.lib_common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.evvara.lib_common.R;

public class AlignTextView extends androidx.appcompat.widget.AppCompatTextView{

    /**
     * When true and the layout holds exactly one line, that line is justified too; otherwise a
     * lone line counts as the last line and is drawn left-aligned.
     */
    private boolean alignOnlyOneLine;

    public AlignTextView(@NonNull Context context) {
        this(context, null);
    }

    public AlignTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public AlignTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads the AlignTextView attributes once at construction; the color goes straight onto
     * getPaint(), which both draw paths share, with black when the attribute is missing.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        alignOnlyOneLine = array.getBoolean(R.styleable.AlignTextView_alignOnlyOneLine, false);
        int textColor = array.getColor(R.styleable.AlignTextView_a_text_color, Color.BLACK);
        array.recycle();

        Paint paint = getPaint();
        paint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        // Styled or spanned text is not a String, so it falls back to the normal drawing and no
        // justification is applied.
        if (!(text instanceof String)){
            super.onDraw(canvas);
            return;
        }
        String content = (String) text;
        Layout layout = getLayout();
        for (int i = 0; i < layout.getLineCount(); i++) {
            // Layout baselines are relative to the text area, so the top padding is added to place
            // each line inside the view.
            int baseLine = layout.getLineBaseline(i) + getPaddingTop();
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            if (alignOnlyOneLine && layout.getLineCount() == 1){
                drawScaledText(canvas, content.substring(lineStart, lineEnd), baseLine,
                        StaticLayout.getDesiredWidth(content, lineStart, lineEnd, getPaint()));
                continue;
            }

            // The last line is drawn from lineStart to the end of the content at the left padding,
            // so a paragraph's final line stays ragged.
            if (i == layout.getLineCount() - 1){
                canvas.drawText(content.substring(lineStart), getPaddingLeft(), baseLine, getPaint());
                break;
            }else {
                drawScaledText(canvas, content.substring(lineStart, lineEnd), baseLine,
                        StaticLayout.getDesiredWidth(content, lineStart, lineEnd, getPaint()));
            }
        }

    }

    /**
     * Draws one character at a time and adds the same extra gap after each one. For example, a
     * measured width of 300, padding of 10 and 10, a line width of 200 and 5 characters give 4
     * gaps of (300 - 200 - 20) / 4 = 20 each.
     */
    private void drawScaledText(Canvas canvas, String line, float linBeginY, float lineWidth) {
        if (line.length() < 1){
            return;
        }
        float x = getPaddingLeft();
        // 左右对齐
        boolean isLineEndNewLine = line.charAt(line.length() - 1) == '\n';
        int gapCount = line.length() - 1;
        // 如果这行的最后一个字符不是换行符，且不止一个字符
        if (!isLineEndNewLine && gapCount != 0){
            float spaceWidth = (getMeasuredWidth() - lineWidth - getPaddingLeft() - getPaddingRight()) / gapCount;
            for (int i = 0; i < line.length(); i++) {
                String c = String.valueOf(line.charAt(i));
                float cw = StaticLayout.getDesiredWidth(c, getPaint());
                canvas.drawText(c, x, linBeginY, getPaint());
                x += (cw + spaceWidth);
            }
        }else {
            canvas.drawText(line, x, linBeginY, getPaint());
        }
    }
}
