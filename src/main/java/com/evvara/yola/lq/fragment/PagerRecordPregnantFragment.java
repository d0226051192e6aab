/*
 * Shows a history of logged records (value, type, description, suggestion, image) as a
 * horizontally scrollable line chart, fetched from the server one page at a time and grown to the
 * left as further pages arrive. onCreateView sets up the views and chart, then initData requests
 * page 1; getData posts a signed form request and hands a non-empty item list to setChartData,
 * which prepends it to mBeanList and rebuilds every entry and point colour from that list.
 * mBeanList is shared by the x-axis label formatter, the marker view and the selection listener,
 * which look records up by an entry's x value, so x must stay equal to the list index. The gesture
 * listener starts the next page load when the view reaches the chart's left edge, and
 * mLoadComplete keeps at most one paging request in flight.
 */
package com.evvara.yola.lq.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.listener.SimpleChartGestureListener;
import com.github.mikephil.charting.renderer.CustomXAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.google.gson.Gson;
import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.OVCheckHistory;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.AntiShakeUtils;
import com.evvara.yola.tools.CommonUtil;
import com.evvara.yola.widget.LineChartMarkView;
import com.evvara.yola.widget.MultipleStatusView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

/**
 * Fragment whose layout holds the chart, a detail panel for the selected record and a button that
 * shares a snapshot of that panel; its state lives in the fields below and is changed from view,
 * gesture and request callbacks.
 */
public class PagerRecordPregnantFragment extends Fragment {

    private MultipleStatusView mStatusView;
    private LineChart mLineChart;
    private TextView mValueTv;
    private TextView mRateTagTv;
    private TextView mDesTv;
    private TextView mSuggestTv;
    private ImageView mRecordIv;
    private TextView mDesTagTv;
    private ConstraintLayout mLayout;
    private ImageView mConsultIv;
    /**
     * True while no paging request is outstanding; cleared just before a paging getData and set
     * again when that request ends, whether with records, with none, by failure or with no
     * network.
     */
    private boolean mLoadComplete = true;
    /**
     * Every record shown, with index i drawn at x = i; created in initView and handed to the
     * marker view, so it is changed in place and never replaced.
     */
    private List<OVCheckHistory.DataBean.ItemlistBean> mBeanList;
    /**
     * Rebuilt from mBeanList on every page, together with mCircleColors, so both stay
     * index-aligned with it.
     */
    private ArrayList<Entry> mValues = new ArrayList<>();
    private List<Integer> mCircleColors = new ArrayList<>();
    /**
     * Lets a chart translation trigger a load; cleared when a gesture starts and set when it ends,
     * so onChartTranslate can load only on movement after release.
     */
    private boolean mIsCanLoad;
    private Gson mGson = new Gson();
    /**
     * Parses the server's record time; format2 gives the shorter axis label.
     */
    private SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private SimpleDateFormat format2 = new SimpleDateFormat("MM-dd HH:mm",Locale.getDefault());
    /**
     * Set once a paging request returns no records; after that neither gesture path loads again.
     */
    private boolean mNoMoreData;
    /**
     * Page last requested: 1 after initData, raised before each paging request and lowered again
     * if that request fails.
     */
    private int mPage;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pager_record_pregnant,container,false);
        // initView must run before initData, since getData uses mStatusView and setChartData uses
        // the chart.
        initView(root);
        initData();
        return root;
    }

    private void initView(View root) {
        mStatusView = (MultipleStatusView) root.findViewById(R.id.status_view);
        mLineChart = (LineChart) root.findViewById(R.id.line_chart);
        mValueTv = (TextView) root.findViewById(R.id.value_tv);
        mRateTagTv = (TextView) root.findViewById(R.id.rate_tag_tv);
        mDesTv = (TextView) root.findViewById(R.id.des_tv);
        mSuggestTv = (TextView) root.findViewById(R.id.suggest_tv);
        mRecordIv = (ImageView) root.findViewById(R.id.record_iv);
        mDesTagTv = (TextView) root.findViewById(R.id.des_tag_tv);
        mLayout = (ConstraintLayout) root.findViewById(R.id.layout);
        mConsultIv = (ImageView) root.findViewById(R.id.consult_iv);
        // Snapshots the whole detail layout, not just the chart; nothing happens when the snapshot
        // is null.
        mConsultIv.setOnClickListener(v-> {
                Bitmap mBitmap = CommonUtil.getViewBitmap(mLayout);
                if (mBitmap != null) {
                    // save the snapshot to the cache dir off the UI thread, then open customer service with it.
                    // The activity is taken now: the fragment may have left it by the time the thread runs.
                    Activity activity = requireActivity();
                    new Thread() {
                        @Override
                        public void run() {
                            // Same file name every time, so each snapshot overwrites the previous
                            // one in the cache dir.
                            String fileName = "record.jpeg";
                            String dir = activity.getCacheDir().getAbsolutePath() + "/" + fileName;
                            File file = new File(dir);
                            try {
                                FileOutputStream out = new FileOutputStream(file);
                                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                out.flush();
                                out.close();
                                // toKeFu runs on the UI thread only after the file is written and
                                // closed; on an IOException it is not called at all.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommonUtil.toKeFu(activity, dir);
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
        });

        mStatusView.setEmptyText("暂无记录");
        // Retry repeats a full load of mPage, which is still 1 after a failed first load because
        // only paging requests change mPage.
        mStatusView.setOnRetryClickListener(v-> getData(false,mPage));
        mBeanList = new ArrayList<>();
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setBackgroundColor(getResources().getColor(R.color.backgroud_color));
        // Zoom is off and only horizontal dragging is on, so history is moved through by swiping.
        mLineChart.setScaleEnabled(false);
        mLineChart.setDragXEnabled(true);
        mLineChart.getLegend().setEnabled(false);
        mLineChart.setHardwareAccelerationEnabled(false);
        mLineChart.setNoDataText("暂无数据");
        Transformer formatter = mLineChart.getTransformer(YAxis.AxisDependency.LEFT);
        // The custom x-axis renderer gets the left axis transformer for mapping values to pixels.
        mLineChart.setXAxisRenderer(new CustomXAxisRenderer(mLineChart.getViewPortHandler(), mLineChart.getXAxis(), formatter));
        mLineChart.setExtraBottomOffset(20);
        mLineChart.setExtraRightOffset(30);
        mLineChart.setExtraLeftOffset(10);
        // The marker receives the same list object that later pages are inserted into.
        LineChartMarkView markerView = new LineChartMarkView(getContext(),mBeanList);
        mLineChart.setMarker(markerView);
        markerView.setChartView(mLineChart);
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entry x equals the record's index in mBeanList (see setChartData), so the cast
                // recovers the record; e.g. the point at x = 3 shows mBeanList.get(3).
                int index = (int) e.getX();
                OVCheckHistory.DataBean.ItemlistBean itemlistBean = mBeanList.get(index);
                mValueTv.setText(String.valueOf(itemlistBean.getOvulate_log_value()));
                mDesTv.setText(itemlistBean.getOvulate_log_desc());
                mSuggestTv.setText(itemlistBean.getOvulate_log_suggest());
                // Types 2 and 3 get their own tag and colour and any other type takes the third;
                // setChartData uses the same colours for the points.
                switch (itemlistBean.getOvulate_log_type()) {
                    case 2:
                        mDesTagTv.setText("阳性");
                        mValueTv.setTextColor(0xFFF60C72);
                        mRateTagTv.setTextColor(0xFFF60C72);
                        mDesTagTv.setTextColor(0xFFF60C72);
                        break;
                    case 3:
                        mDesTagTv.setText("强阳");
                        mValueTv.setTextColor(0xFFB56FF1);
                        mRateTagTv.setTextColor(0xFFB56FF1);
                        mDesTagTv.setTextColor(0xFFB56FF1);
                        break;
                    default:
                        mDesTagTv.setText("阴性");
                        mValueTv.setTextColor(0xFFF6CE0C);
                        mRateTagTv.setTextColor(0xFFF6CE0C);
                        mDesTagTv.setTextColor(0xFFF6CE0C);
                        break;
                }
                ImageLoader.loadImageWid(mRecordIv,itemlistBean.getOvulate_log_img());
            }
            @Override
            public void onNothingSelected() {
            }
        });


        mLineChart.setOnChartGestureListener(new SimpleChartGestureListener(){

            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Blocks loading from onChartTranslate while a gesture is in progress.
                mIsCanLoad = false;
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                mIsCanLoad = true;
                // The edge check below is skipped when AntiShakeUtils.isInvalidClick returns true
                // for the chart with 5000; loading is then left to onChartTranslate.
                if (AntiShakeUtils.isInvalidClick(mLineChart,5000))return;
                if (!mNoMoreData && mLoadComplete) {
                    float mLeftX = mLineChart.getLowestVisibleX();
                    float mRightX = mLineChart.getHighestVisibleX();
                    float xChartMin = mLineChart.getXChartMin();
                    // Loads only when the left edge sits exactly on the smallest x, so the first
                    // record is fully in view; both flags are cleared first so no other callback
                    // starts a second request for the same page.
                    if (mLeftX == xChartMin) {
                        mIsCanLoad = false;
                        mLoadComplete = false;
                        mPage ++;
                        getData(true,mPage);
                    }
                }
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                super.onChartTranslate(me, dX, dY);
                // Only reached with mIsCanLoad true, i.e. for movement after the gesture has
                // ended, such as a fling.
                if (!mNoMoreData && mIsCanLoad && mLoadComplete) {
                    float mLeftX = mLineChart.getLowestVisibleX();
                    float mRightX = mLineChart.getHighestVisibleX();
                    float xChartMin = mLineChart.getXChartMin();
                    if (mLeftX == xChartMin) {
                        mIsCanLoad = false;
                        mLoadComplete = false;
                        ((BarLineChartTouchListener) mLineChart.getOnTouchListener()).stopDeceleration();
                        mPage ++;
                        getData(true,mPage);
                    }
                }
            }

        });
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setYOffset(15);
        xAxis.setPosition( XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels are looked up in mBeanList by x, and positions outside 0..size-1 get an
                // empty label; e.g. with 5 records, x = 5 prints nothing, and x = -0.5, which
                // casts to 0, is caught by the value < 0 test.
                int axisValue = (int)value;
                if (axisValue >= mBeanList.size() || value < 0f) {
                    return "";
                }
                return formatDate(mBeanList.get(axisValue).getOvulate_log_time());
            }
        });
        YAxis leftAxis = mLineChart.getAxisLeft();
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.colorDivider));
        leftAxis.enableGridDashedLine(10f, 0f, 0f);
        leftAxis.setTextSize(12f);
        // Fixed y range of 0 to 80 with a grid step of 20, whatever the data holds.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(80f);
        leftAxis.setGranularity(20f);
    }

    /**
     * Merges one page into the chart by reversing it, prepending it and rebuilding entries and
     * colours for all records. A first load (isLoad false) creates the data set and selects the
     * last record; a paging load keeps the existing data set, refreshes the chart and shows the
     * last record of the page just added.
     */
    private void setChartData(List<OVCheckHistory.DataBean.ItemlistBean> itemlist, boolean isLoad) {
        if (itemlist == null || itemlist.isEmpty())return;
        // Reverses the caller's list in place, so the page's first item ends up last and sits
        // directly before the records already shown.
        Collections.reverse(itemlist);
        mBeanList.addAll(0,itemlist);
        mValues.clear();
        mCircleColors.clear();
        // Every index shifts when a page is prepended, so all entries are recreated; e.g. 10 shown
        // plus 10 new moves the former first record from x = 0 to x = 10.
        for (int i =0; i < mBeanList.size(); i ++) {
            OVCheckHistory.DataBean.ItemlistBean itemlistBean = mBeanList.get(i);
            switch (itemlistBean.getOvulate_log_type()) {
                case 2:
                    mCircleColors.add(0xFFF60C72);
                    break;
                case 3:
                    mCircleColors.add(0xFFB56FF1);
                    break;
                default:
                    mCircleColors.add(0xFFF6CE0C);
                    break;
            }
            Entry entry = new Entry(i,itemlistBean.getOvulate_log_value());
            mValues.add(entry);
        }
        mLineChart.getXAxis().setLabelCount(mBeanList.size());
        // The axis spans 0..size-1 with one label per record.
        mLineChart.getXAxis().setAxisMaximum(mBeanList.size() - 1);
        if (isLoad) {
            // With more than 6 records the view shows a window 6 wide in x; fewer records fit the
            // whole chart.
            if (mBeanList.size() > 6) {
                mLineChart.setVisibleXRange(0f,6f);
            }
            // Only refreshes the chart and builds no new data set, so the refilled mValues and
            // mCircleColors reach the screen only through the set made on the first load, which
            // was built from these same lists.
            mLineChart.notifyDataSetChanged();
            // Puts the left edge at x = page size, where the former first record now sits; e.g.
            // after 10 records are prepended the view stays on the same records instead of jumping
            // to x = 0.
            mLineChart.moveViewToX(itemlist.size());
            // After reversing, the page's last item is at x = page size - 1, right next to the
            // former first record; the detail panel shows it.
            OVCheckHistory.DataBean.ItemlistBean itemlistBean = itemlist.get(itemlist.size() - 1);
            mValueTv.setText(String.valueOf(itemlistBean.getOvulate_log_value()));
            mDesTv.setText(itemlistBean.getOvulate_log_desc());
            mSuggestTv.setText(itemlistBean.getOvulate_log_suggest());
            switch (itemlistBean.getOvulate_log_type()) {
                case 2:
                    mDesTagTv.setText("阳性");
                    mValueTv.setTextColor(0xFFF60C72);
                    mRateTagTv.setTextColor(0xFFF60C72);
                    mDesTagTv.setTextColor(0xFFF60C72);
                    break;
                case 3:
                    mDesTagTv.setText("强阳");
                    mValueTv.setTextColor(0xFFB56FF1);
                    mRateTagTv.setTextColor(0xFFB56FF1);
                    mDesTagTv.setTextColor(0xFFB56FF1);
                    break;
                default:
                    mDesTagTv.setText("阴性");
                    mValueTv.setTextColor(0xFFF6CE0C);
                    mRateTagTv.setTextColor(0xFFF6CE0C);
                    mDesTagTv.setTextColor(0xFFF6CE0C);
                    break;
            }
            ImageLoader.loadImage(mRecordIv,itemlistBean.getOvulate_log_img());
            // Releases the paging guard only after the chart and panel have been updated.
            mLoadComplete = true;
        } else {
            LineDataSet set1;
            set1 = new LineDataSet(mValues, "data");
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            set1.setColor(0xFF08D1BD);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawVerticalHighlightIndicator(false);
            set1.setCircleColors(mCircleColors);
            set1.setCircleRadius(5f);
            set1.setCircleHoleRadius(3f);
            set1.setLineWidth(1.5f);
            set1.setValueTextSize(10f);
            set1.setValueTextColor(getResources().getColor(R.color.colorPrimary));
            set1.setDrawFilled(false);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            mLineChart.setData(data);
            if (mBeanList.size() > 6) {
                mLineChart.setVisibleXRange(0f,6f);
            }
            // Selects the last record in data set 0; the detail texts below are also filled
            // directly from that record.
            mLineChart.highlightValue(mBeanList.size() - 1,0);
            mLineChart.animateX(500, Easing.EaseOutQuart);
            // Scrolls so the last records are in view.
            mLineChart.moveViewToX(mBeanList.size() - 1);
            OVCheckHistory.DataBean.ItemlistBean itemlistBean = mBeanList.get(mBeanList.size() - 1);
            mValueTv.setText(String.valueOf(itemlistBean.getOvulate_log_value()));
            mDesTv.setText(itemlistBean.getOvulate_log_desc());
            mSuggestTv.setText(itemlistBean.getOvulate_log_suggest());
        }

    }

    private void initData() {
        mPage = 1;
        // The first load always asks for page 1 as a full load, showing the loading state.
        getData(false,1);
    }

    private void getData(boolean isLoad,int page){
        if (!isLoad) {
            mStatusView.showLoading();
        }
        // Seconds since the epoch, sent with the token.
        final long timestamp = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        // The sign covers only token and timestamp, because it is added to the map after them.
        params.put("sign", HttpUrlConstance.getSignToken(params));
        // The page number goes into the URL, not into the form fields.
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getPageUrl(page,HttpUrlConstance.APP_INTERFACE_OVULATE_IMAGELIST), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(final String result) throws Exception {
                OVCheckHistory ovCheckHistory = mGson.fromJson(result,OVCheckHistory.class);
                // Records are used only with status 0, non-null data and at least one item;
                // anything else counts as no records.
                if (ovCheckHistory.getStatus() == 0 && ovCheckHistory.getData() != null && !ovCheckHistory.getData().getItemlist().isEmpty()) {
                    setChartData(ovCheckHistory.getData().getItemlist(),isLoad);
                    // showContent is skipped when getViewStatus() already returns 0.
                    if (mStatusView.getViewStatus() != 0) {
                        mStatusView.showContent();
                    }
                } else {
                    // An empty first page shows the empty state; an empty later page marks the end
                    // so paging stops.
                    if (!isLoad) {
                        mStatusView.showEmpty();
                    } else {
                        mNoMoreData = true;
                    }
                    mLoadComplete = true;
                }
            }
            @Override
            public void requestFailure(Request request, IOException e) {
                // Failure and no-network both release the paging flag and step a paging request's
                // page back, so a later swipe asks for the same page again.
                mLoadComplete = true;
                if (!isLoad) {
                    mStatusView.showError();
                } else {
                    mPage--;
                }
            }
            @Override
            public void requestNoNet(String errno, String errmsg) {
                // Handled the same way as requestFailure.
                mLoadComplete = true;
                if (!isLoad) {
                    mStatusView.showError();
                } else {
                    mPage--;
                }
            }
        });

    }

    /**
     * Turns a yyyy-MM-dd HH:mm:ss time into an MM-dd HH:mm label; an unparsable string returns a
     * single space.
     */
    private String formatDate(String date) {
        String s = " ";
        try {
            Date date1 = format1.parse(date);
            s = format2.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

}
