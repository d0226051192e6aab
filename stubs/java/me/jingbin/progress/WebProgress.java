// Stand-in for WebProgress me.jingbin.progress (not served by any registry): only the members this app calls.
package me.jingbin.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin bar across the top of a web page showing how far it has loaded (0 to 100), in a
 * gradient from the start colour to the end colour. It hides itself once the page has loaded.
 */
public class WebProgress extends View {

    private static final int DEFAULT_HEIGHT_DP = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int startColor = Color.parseColor("#3F51B5");
    private int endColor = Color.parseColor("#3F51B5");
    private int progress;

    public WebProgress(Context context) {
        this(context, null);
    }

    public WebProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    public void setColor(String startColor, String endColor) {
        setColor(Color.parseColor(startColor), Color.parseColor(endColor));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        if (this.progress == 100) {
            setVisibility(GONE);
        }
        invalidate();
    }

    public void setWebProgress(int progress) {
        setProgress(progress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : Math.round(DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float right = getWidth() * progress / 100f;
        if (right <= 0) {
            return;
        }
        paint.setShader(new LinearGradient(0, 0, right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, right, getHeight(), paint);
    }
}
