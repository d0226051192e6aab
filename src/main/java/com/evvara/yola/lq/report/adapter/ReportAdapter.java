/*
 * Binds each row of the report list: title, raw creation time, reply status and a strip of test
 * images built from the item's image paths. Touching or clicking the image strip opens
 * ReportDetailActivity for that row's apply id. Implementing LoadMoreModule lets the adapter take
 * part in BaseQuickAdapter's load-more paging.
 */
package com.evvara.yola.lq.report.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.yola.R;
import com.evvara.yola.lq.report.activity.ReportDetailActivity;
import com.evvara.yola.lq.report.bean.ReportBean;
import com.evvara.yola.lq.report.view.ReportPhotoView;
import com.evvara.yola.tools.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ReportBean.DataBean.ItemlistBean, BaseViewHolder> implements LoadMoreModule {


    public ReportAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReportBean.DataBean.ItemlistBean item) {
        helper.setText(R.id.title_tv, item.getTest_names());
        // The creation time is shown exactly as received, unlike the reply time below, which is
        // reformatted.
        helper.setText(R.id.time_tv, item.getApply_create_time());

        TextView mDesTv = helper.getView(R.id.des_tv);
        // Same rule as the detail screen: only apply_status "1" shows a reply time and reply text.
        if ("1".equals(item.getApply_status())) {
            helper.setText(R.id.status_tv, TimeUtil.yyyy_MM_dd_HH_mm_ss_2_MM_dd_HH_mm(item.getApply_result_time()));
            mDesTv.setVisibility(View.VISIBLE);
            mDesTv.setText(item.getApply_result_desc());
        } else {
            helper.setText(R.id.status_tv, "未回复");
            mDesTv.setVisibility(View.GONE);
            // The text is cleared as well as hidden because row views are recycled and could
            // otherwise keep a previous item's reply.
            mDesTv.setText(null);
        }

        ReportPhotoView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setUpload(false);
        // The listeners are set again on every bind so they capture this item's apply id; a
        // recycled view would otherwise open the previous row. onTouch returns false, so the event
        // is not consumed and the strip still handles it. The detail screen opens on every finger
        // lift, including the one that ends a drag.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if(action == MotionEvent.ACTION_UP){
                    ReportDetailActivity.toActivity(getContext(), item.getApply_id());
                }
                return false;
            }
        });

        // The strip's own click callback opens the same screen for the same id.
        recyclerView.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportDetailActivity.toActivity(getContext(), item.getApply_id());
            }
        });
        // Each image path becomes a Photo holding only a remote path, and an empty list gives an
        // empty strip.
        List<ReportPhotoView.Photo> remotePath = new ArrayList<>();
        for (String img : item.getTest_imgs()) {
            ReportPhotoView.Photo photo = new ReportPhotoView.Photo();
            photo.setRemotePath(img);
            remotePath.add(photo);
        }
        recyclerView.setData(remotePath);

    }



}
