/*
 * Draws a ring of four 90-degree coloured arcs, each with an optional label along it, plus a
 * rotated pointer bitmap inside the ring and a value string at the centre. The constructor reads
 * colours, texts, sizes and the starting direction from XML attributes. onMeasure derives the
 * stroke width and the two drawing rectangles from the measured size, and onDraw uses them. The
 * quadrant that equals mPointerDirection gets its highlight arc and text colours, and the pointer
 * is rotated toward it. setValueWithStatue changes the direction and the centre text together and
 * requests a redraw.
 */
package com.evvara.yola.module_menses.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evvara.yola.module_menses.R;

public class ArcIndicatorView extends View {

    /**
     * 文字
     */
    private int mArcTextColor;
    /**
     * 文字高亮时的颜色
     */
    private int mArcTextHighlightColor;

    /**
     * Label size in pixels, 20 when the attribute is absent; all four quadrant labels use it.
     */
    private float mArcTextSize;

    /**
     * Each quadrant has a label, where null means no label, plus a normal and a highlight arc
     * colour; onDraw draws left, top, right and bottom as the arcs starting at 135, 225, 315 and
     * 45 degrees.
     */
    private String mArcTextLeft;
    private int mArcColorLeft;
    private int mArcColorLeftHighlight;

    private String mArcTextTop;
    private int mArcColorTop;
    private int mArcColorTopHighlight;

    private String mArcTextRight;
    private int mArcColorRight;
    private int mArcColorRightHighlight;

    private String mArcTextBottom;
    private int mArcColoBottom;
    private int mArcColorBottomHighlight;

    /**
     * Centre text; init replaces whatever the attribute held with "--", so "--" shows until
     * setValueWithStatue is called.
     */
    private String mArcValueText;
    private float mArcValueTextSize;
    private int mArcValueTextColor;

    /**
     * 指针方向
     */
    private Direction mPointerDirection;

    private Paint mTextPaint;
    private Paint mPaint;
    /**
     * Stroke width of the ring, one fifth of the measured width, set in onMeasure.
     */
    private int mArcWidth;
    private Bitmap mPointBitmap;
    /**
     * mArcOval is the centre line of the ring's stroke; mPointOval is the smaller square the
     * pointer bitmap is scaled into. Both stay null until the first onMeasure, so drawing relies
     * on measure having run.
     */
    private RectF mArcOval;
    private RectF mPointOval;

    /**
     * The order matches the arc_pointer_direction integers 0 to 3 that the constructor reads.
     */
    public enum Direction {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM
    }

    public ArcIndicatorView(Context context) {
        this(context, null);
    }

    public ArcIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The TypedArray is recycled once every attribute has been read, just before init runs.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.ArcIndicatorView, defStyleAttr, 0);

        mArcTextColor = ta.getColor(R.styleable.ArcIndicatorView_arc_text_color, Color.GRAY);

        mArcTextHighlightColor = ta.getColor(R.styleable.ArcIndicatorView_arc_text_highlight_color, Color.WHITE);

        mArcTextSize = ta.getDimension(R.styleable.ArcIndicatorView_arc_text_size, 20);
        mArcTextLeft = ta.getString(R.styleable.ArcIndicatorView_arc_text_left);
        mArcColorLeft = ta.getColor(R.styleable.ArcIndicatorView_arc_color_left, Color.GRAY);
        mArcColorLeftHighlight = ta.getColor(R.styleable.ArcIndicatorView_arc_color_left_highlight, Color.GRAY);

        mArcTextTop = ta.getString(R.styleable.ArcIndicatorView_arc_text_top);
        mArcColorTop = ta.getColor(R.styleable.ArcIndicatorView_arc_color_top, Color.GRAY);
        mArcColorTopHighlight = ta.getColor(R.styleable.ArcIndicatorView_arc_color_top_highlight, Color.GRAY);

        mArcTextRight = ta.getString(R.styleable.ArcIndicatorView_arc_text_right);
        mArcColorRight = ta.getColor(R.styleable.ArcIndicatorView_arc_color_right, Color.GRAY);
        mArcColorRightHighlight = ta.getColor(R.styleable.ArcIndicatorView_arc_color_right_highlight, Color.GRAY);

        mArcTextBottom = ta.getString(R.styleable.ArcIndicatorView_arc_text_bottom);
        mArcColoBottom = ta.getColor(R.styleable.ArcIndicatorView_arc_color_bottom, Color.GRAY);
        mArcColorBottomHighlight = ta.getColor(R.styleable.ArcIndicatorView_arc_color_bottom_highlight, Color.GRAY);

        mArcValueText = ta.getString(R.styleable.ArcIndicatorView_arc_value_text);
        mArcValueTextSize = ta.getDimension(R.styleable.ArcIndicatorView_arc_value_text_size, 20);
        mArcValueTextColor = ta.getColor(R.styleable.ArcIndicatorView_arc_value_text_color, Color.BLACK);

        // Integers 0 to 3 select LEFT, TOP, RIGHT and BOTTOM; when the attribute is absent, the
        // default 1 gives TOP.
        int pointDir = ta.getInteger(R.styleable.ArcIndicatorView_arc_pointer_direction, 1);
        switch (pointDir) {
            case 0:
                mPointerDirection = Direction.LEFT;
                break;
            case 1:
                mPointerDirection = Direction.TOP;
                break;
            case 2:
                mPointerDirection = Direction.RIGHT;
                break;
            case 3:
                mPointerDirection = Direction.BOTTOM;
                break;
        }
        ta.recycle();
        init();
    }

    /**
     * Creates the paints and decodes the pointer bitmap once, so onDraw does not decode resources
     * on each frame.
     */
    private void init() {
        mArcValueText="--";
        mPointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_bmi_point);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a 500x500 view gives a 100px stroke. Insetting the arc oval by half the stroke
        // (50) keeps the outer edge of the stroke on the view border. Insetting the pointer oval
        // by 140 leaves a 220x220 square in the middle for the pointer.
        mArcWidth = getMeasuredWidth() / 5;
        mPaint.setStrokeWidth(mArcWidth);

        if (mArcOval == null) {
            mArcOval = new RectF();
        }
        mArcOval.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        {
            mArcOval.inset(mArcWidth * 0.5f, mArcWidth * 0.5f);
        }

        if (mPointOval == null) {
            mPointOval = new RectF();
        }
        mPointOval.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        {
            mPointOval.inset(mArcWidth * 1.4f, mArcWidth * 1.4f);
        }
    }

    /**
     * The arcs come first so that the pointer and the centre value are painted over them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean isLeft, isTop, isRight, isBottom;
        isLeft = (mPointerDirection == Direction.LEFT);
        int arcColorLeft = isLeft ? mArcColorLeftHighlight : mArcColorLeft;
        // Canvas angles start at 3 o'clock and grow clockwise. A start of 135 with a 90-degree
        // sweep covers the left quarter; 225 covers the top, 315 the right and 45 the bottom.
        drawArc(canvas, mArcTextLeft, isLeft ? mArcTextHighlightColor : mArcTextColor, 135, arcColorLeft);

        isTop = (mPointerDirection == Direction.TOP);
        int arcColorTop = isTop ? mArcColorTopHighlight : mArcColorTop;
        drawArc(canvas, mArcTextTop, isTop ? mArcTextHighlightColor : mArcTextColor, 225, arcColorTop);

        isRight = (mPointerDirection == Direction.RIGHT);
        int arcColorRight = isRight ? mArcColorRightHighlight : mArcColorRight;
        drawArc(canvas, mArcTextRight, isRight ? mArcTextHighlightColor : mArcTextColor, 315, arcColorRight);

        isBottom = (mPointerDirection == Direction.BOTTOM);
        int arcColorBottom = isBottom ? mArcColorBottomHighlight : mArcColoBottom;
        drawArc(canvas, mArcTextBottom, isBottom ? mArcTextHighlightColor : mArcTextColor, 45, arcColorBottom);
        drawPointer(canvas);
        drawValue(canvas);
    }

    /**
     * 绘制指针
     *
     * @param canvas
     */
    private void drawPointer(Canvas canvas) {
        // Rotation is relative to the bitmap as stored: TOP leaves it unrotated, RIGHT turns it 90
        // degrees clockwise, BOTTOM 180 and LEFT 270.
        float degree = 0f;
        switch (mPointerDirection) {
            case LEFT:
                degree = 270f;
                break;
            case TOP:
                degree = 0f;
                break;
            case RIGHT:
                degree = 90f;
                break;
            case BOTTOM:
                degree = 180f;
                break;
        }
        Matrix matrix = new Matrix();
        //xy轴缩放系数
        matrix.postScale(1, 1);
        // 顺时针旋转degree度，0-360
        matrix.postRotate(degree);
        // A rotated copy is made and drawBitmap then scales it to fill mPointOval. A turn of 90 or
        // 270 degrees swaps the copy's width and height.
        Bitmap bitmap = Bitmap.createBitmap(mPointBitmap, 0, 0, mPointBitmap.getWidth(), mPointBitmap.getHeight(), matrix, false);
        canvas.drawBitmap(bitmap, null, mPointOval, mPaint);
    }

    private void drawArc(Canvas canvas, String text, int arcTextColor, int start, int arcColor) {
        mPaint.setStrokeWidth(mArcWidth);
        mPaint.setColor(arcColor);
        canvas.drawArc(mArcOval, start, 90, false, mPaint);
        drawDesText(canvas, text, arcTextColor, start);
    }

    /**
     * A null description draws no label.
     */
    private void drawDesText(Canvas canvas, String description, int color, int start) {
        if (description == null) {
            return;
        }
        mTextPaint.setTextSize(mArcTextSize);
        mTextPaint.setColor(color);
        Rect bounds = new Rect();
        mTextPaint.getTextBounds(description, 0, description.length(), bounds);
        Path cicle = new Path();
        // The bottom quarter is rebuilt to run from 135 back to 45 degrees, left to right across
        // the bottom, so its label reads upright rather than upside down as a clockwise path would
        // give.
        if (start == 45) {
            cicle.addArc(mArcOval, 135, -90);
        } else {
            cicle.addArc(mArcOval, start, 90);
        }
        // With the paint's centre alignment the label is centred along the quarter arc. The
        // vertical offset of 45% of the text height moves the baseline so the glyphs sit roughly
        // centred on the stroke's middle line.
        canvas.drawTextOnPath(description, cicle, 0f, bounds.height() * 0.45f, mTextPaint);
    }

    private void drawValue(Canvas canvas) {
        mTextPaint.setTextSize(mArcValueTextSize);
        mTextPaint.setColor(mArcValueTextColor);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // The offset equals -(top + bottom) / 2. For example, top -30 and bottom 8 give 11, so a
        // baseline 11px below the view centre puts the glyphs' vertical middle at the centre.
        float baseLine = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        float xPosition = getMeasuredWidth() * 0.5f;
        float yPosition = getMeasuredHeight() * 0.5f + baseLine;
        canvas.drawText(mArcValueText, xPosition, yPosition, mTextPaint);
    }

    /**
     * Changes which quadrant is highlighted and where the pointer faces, and replaces the centre
     * text; invalidate schedules onDraw to show both changes.
     */
    public void setValueWithStatue(Direction direction, String tips) {
        mPointerDirection = direction;
        mArcValueText = tips;
        invalidate();
    }

    public Direction getPointerDirection() {
        return mPointerDirection;
    }

    public String getArcValueText() {
        return mArcValueText;
    }
}
