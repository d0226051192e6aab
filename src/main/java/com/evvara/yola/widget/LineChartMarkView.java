/*
 * A chart marker draws a bordered speech bubble that shows the score and time of an ovulation log
 * entry next to the touched point. refreshContent resolves the entry to a list item, fills the two
 * texts and picks the border color from the item's type. getOffsetForDrawingAtPoint places the
 * bubble below or above the point and aligns it left, centered or right. draw builds a path whose
 * arrow sits at the matching spot, fills and strokes it, and then draws the inflated layout on
 * top. The offset and the path use the same height and width thresholds, so the arrow stays
 * aligned with the bubble.
 */
package com.evvara.yola.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.evvara.yola.R;
import com.evvara.yola.model.OVCheckHistory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LineChartMarkView extends MarkerView {
    private TextView tvValue;
    private TextView tvDate;
    /**
     * This is the arrow height in pixels. It is also the gap kept between the point and the
     * bubble.
     */
    public static final int ARROW_SIZE = 40;
    //箭头尖端的内缩量
    private static final float CIRCLE_OFFSET = ARROW_SIZE / 4f;
    //边框的宽度
    private static final float STOKE_WIDTH = 3f;
    //边框颜色
    private int strokeColor;
    private List<OVCheckHistory.DataBean.ItemlistBean> mBeanList;
    /**
     * format1 parses the stored log time and format2 prints only hour and minute. toDate uses
     * both.
     */
    private SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private SimpleDateFormat format2 = new SimpleDateFormat("HH:mm", Locale.getDefault());


    /**
     * The list is kept as passed in. Entries are looked up in it each time the marker refreshes.
     */
    public LineChartMarkView(Context context, List<OVCheckHistory.DataBean.ItemlistBean> list) {
        super(context, R.layout.layout_markview);
        tvValue = findViewById(R.id.tv_value);
        tvDate = findViewById(R.id.tv_date);
        mBeanList = list;
    }


    /**
     * 每次markerview重新绘制的时候会调用
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int x = (int) e.getX();
        // The entry's x value is truncated to an int and used as a list index, so chart x values
        // have to be positions 0 to n-1 in mBeanList.
        OVCheckHistory.DataBean.ItemlistBean bean = mBeanList.get(x);
        tvValue.setText("好孕指数 " + bean.getOvulate_log_value()+"分");
        tvDate.setText(toDate(bean.getOvulate_log_time()));
        // Log types 2 and 3 each get their own border color, and every other type shares a third.
        switch (bean.getOvulate_log_type()){
            case 2:
                strokeColor = 0xFFF60C72;
                break;
            case 3:
                strokeColor = 0xFFB56FF1;
                break;
            default:
                strokeColor = 0xFFF6CE0C;
                break;
        }
        // The superclass call comes after the texts are set, so the marker's size, which the
        // offset and path use, fits the new text.
        super.refreshContent(e, highlight);
        invalidate();//重新绘制自己
    }

    /**
     * 获取偏移量
     *
     * @param posX 点在chart的横坐标
     * @param posY 点在chart的纵坐标
     * @return 偏移量
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        //offset 表示从设定的坐标开始绘制 偏移量

        MPPointF offset = getOffset();//获得父类定义的 偏移量

        Chart chart = getChartView();//获得当前的Chart布局

        float width = getWidth();//marker的宽度
        float height = getHeight();//marker的高度

        // The threshold is the marker height plus the arrow. For example, with height 100 a point
        // at y 120 puts the bubble 40 below the point, and a point at y 300 gets offset -143,
        // putting the bubble, arrow and stroke above it.
        if (posY <= height + ARROW_SIZE) {//marker有超出屏幕顶部的隐患 要预防

            offset.y = ARROW_SIZE;
        } else {

            offset.y = -height - ARROW_SIZE - STOKE_WIDTH;
        }
        //按下的点靠近chart右侧时 marker整体画在点的左侧
        if (posX > chart.getWidth() - width) {
            offset.x = -width;
        } else {
            offset.x = 0;
            if (posX > width / 2) {//按下的点超过marker宽度的一半时 让点位于marker的水平中心
                offset.x = -width / 2;
            }
        }

        return offset;
    }

    /**
     * 绘制markerView
     *
     * @param canvas 传入的画布
     * @param posX   点在chart的横坐标
     * @param posY   点在chart的纵坐标
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // The paints are rebuilt on every draw so they always pick up the current strokeColor.
        final Paint strokePaint = new Paint(); //画笔
        strokePaint.setStrokeWidth(STOKE_WIDTH); //设置画笔线 宽度
        strokePaint.setStyle(Paint.Style.STROKE); //设置画笔的风格  STOKE线  FIll填充 STOKE_AND_FILL 两者
        strokePaint.setStrokeJoin(Paint.Join.ROUND);//设置线的交叠处为圆角
        strokePaint.setColor(strokeColor);//边框颜色

        final Paint fillPaint = new Paint(); //画笔
        fillPaint.setStyle(Paint.Style.FILL); //风格设置为 填充
        fillPaint.setColor(Color.WHITE); //画笔颜色
        fillPaint.setAlpha(220); //不透明度约为百分之86

        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY); //计算marker相对于按下的点的偏移量

        Chart chart = getChartView();//获取当前操作的chartView

        float width = getWidth(); //获取当前marker的 寬
        float height = getHeight(); //获取 marker 的高

        // The canvas is saved because it is translated further down. restoreToCount at the end
        // leaves the chart's canvas unchanged.
        int saveId = canvas.save(); //保存画布之前的状态 绘制完成后恢复

        Path pathStroke = new Path(); //marker的边框路径
        float arrowThreshold = height + ARROW_SIZE;
        //marker画在点的下方 箭头朝上
        if (posY < arrowThreshold) {
            // The path is built in marker-local coordinates with the body from (0,0) to
            // (width,height) and is shifted into place at the end.
            pathStroke.moveTo(0f, 0f);

            if (posX > chart.getWidth() - width) {
                //箭头在右上角
                pathStroke.lineTo(width - ARROW_SIZE, 0);
                // The arrow tip goes above the top edge at y = -40 + 10 = -30, on the right
                // corner, matching the -width offset.
                pathStroke.lineTo(width, -ARROW_SIZE + CIRCLE_OFFSET);
                pathStroke.lineTo(width, 0);
            } else {
                float halfWidth = width / 2;
                if (posX > halfWidth) {
                    //箭头在顶部中间
                    pathStroke.lineTo(halfWidth - ARROW_SIZE / 2, 0);
                    pathStroke.lineTo(halfWidth, -ARROW_SIZE + CIRCLE_OFFSET);
                    pathStroke.lineTo(halfWidth + ARROW_SIZE / 2, 0);
                } else {
                    //箭头在左上角
                    pathStroke.lineTo(0, -ARROW_SIZE + CIRCLE_OFFSET);
                    pathStroke.lineTo(ARROW_SIZE, 0);
                }
            }

            //依次绘制 上--右侧--下--左 的边
            float right = width + 0;
            pathStroke.lineTo(right, 0);
            float bottom = height + 0;
            pathStroke.lineTo(right, bottom);
            pathStroke.lineTo(0, bottom);
            pathStroke.lineTo(0, 0);
            // The path is shifted by the same offset the marker uses, so outline and text line up
            // at the touched point.
            pathStroke.offset(offset.x + posX, offset.y + posY);
        } else {
            //marker画在点的上方 箭头朝下 从左上角顶点开始绘制
            pathStroke.moveTo(0, 0);
            float right = width + 0;
            pathStroke.lineTo(right, 0);
            float bottom = height + 0;
            pathStroke.lineTo(right, bottom);
            if (posX > chart.getWidth() - width) {//箭头在右下角
                // The tip sits below the body at height + 40 - 10, which is 30 past the bottom
                // edge, mirroring the upward arrow.
                pathStroke.lineTo(width, arrowThreshold - CIRCLE_OFFSET);
                pathStroke.lineTo(width - ARROW_SIZE, bottom);
                pathStroke.lineTo(0, bottom);
            } else {
                float halfWidth = width / 2;

                if (posX > halfWidth) {//箭头在底部中间
                    pathStroke.lineTo(halfWidth + ARROW_SIZE / 2, bottom);
                    pathStroke.lineTo(halfWidth, arrowThreshold - CIRCLE_OFFSET);
                    pathStroke.lineTo(halfWidth - ARROW_SIZE / 2, bottom);
                    pathStroke.lineTo(0, bottom);
                } else { //箭头在左下角
                    pathStroke.lineTo(ARROW_SIZE, bottom);
                    pathStroke.lineTo(0, arrowThreshold - CIRCLE_OFFSET);
                    pathStroke.lineTo(0, bottom);
                }
            }
            pathStroke.lineTo(0, 0); //绘制左侧 直垂线
            pathStroke.offset(offset.x + posX, offset.y + posY);//之前计算的 绘制起点的偏移量
        }

        // The fill is drawn first so the border line stays visible on top of it.
        canvas.drawPath(pathStroke, fillPaint);//绘制填充 --- 底部的背景
        canvas.drawPath(pathStroke, strokePaint);//绘制边框线
        canvas.translate(posX + offset.x, posY + offset.y);//更新绘制的原点
        // This calls the View's own draw, which paints the inflated layout at the translated
        // origin inside the outline.
        draw(canvas);//在边框背景之上绘制布局中的文本内容
        canvas.restoreToCount(saveId);//恢复画布初始状态
    }

    /**
     * Returns hour:minute plus the weekday name, so an entry on a Monday at 14:05 gives "14:05
     * 周一". Date.getDay counts Sunday as 0, which the default branch covers. If parsing fails, the
     * result is an empty string.
     */
    private String toDate(String date) {
        String endTime = "";
        try {
            Date d = format1.parse(date);
            String dayDesc = "";
            switch (d.getDay()) {
                case 1:
                    dayDesc = "周一";
                    break;
                case 2:
                    dayDesc = "周二";
                    break;
                case 3:
                    dayDesc = "周三";
                    break;
                case 4:
                    dayDesc = "周四";
                    break;
                case 5:
                    dayDesc = "周五";
                    break;
                case 6:
                    dayDesc = "周六";
                    break;
                default:
                    dayDesc = "周日";
                    break;
            }
            endTime = format2.format(d) + " " + dayDesc;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return endTime;

    }
}
