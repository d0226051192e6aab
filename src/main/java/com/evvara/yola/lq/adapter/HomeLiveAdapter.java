/*
 * Binds live-broadcast items: a cover image, the start time and a status area picked from
 * zhibo_status. Status "1" shows a "coming soon" label when the start is more than a day away, an
 * hh:mm:ss countdown within a day, and switches the item to "2" once the start has passed. "2"
 * shows the "live" label. "3" hides both and replaces the title, depending on whether a replay
 * exists. LoadMoreModule adds paging support.
 */
package com.evvara.yola.lq.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.yola.R;
import com.evvara.yola.lq.bean.HomeLive;
import com.evvara.yola.tools.TimeUtil;

import java.util.Date;
import java.util.Locale;

public class HomeLiveAdapter extends BaseQuickAdapter<HomeLive.DataBean.ItemlistBean, BaseViewHolder> implements LoadMoreModule {

    public HomeLiveAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLive.DataBean.ItemlistBean item) {
        ImageView imageIv = helper.getView(R.id.image_iv);
        ImageLoader.loadImageWid(imageIv, item.getZhibo_img());

        TextView titleTv = helper.getView(R.id.title_tv);
        // The title starts as the begin time; status "3" overwrites it below.
        titleTv.setText(TimeUtil.yyyy_MM_dd_HH_mm_ss_2_MM_dd_HH_mm2(item.getZhibo_begin_time()));

        TextView hourTv = helper.getView(R.id.hour_tv);
        TextView minuteTv = helper.getView(R.id.minute_tv);
        TextView secondTv = helper.getView(R.id.second_tv);
        TextView livingTv = helper.getView(R.id.living_tv);
        LinearLayout countdownLayout = helper.getView(R.id.countdown_layout);
        switch (item.getZhibo_status()) {
            case "1": {
                Date startDate = TimeUtil.yyyy_MM_dd_HH_mm_ss_2_date(item.getZhibo_begin_time());
                // Milliseconds until the start, taken from the device clock at bind time. The
                // countdown only changes when the row is bound again.
                long countdown = startDate.getTime() - System.currentTimeMillis();
                // 24 * 60 * 60 * 1000 = 86,400,000 ms, i.e. one day, which fits in int.
                if (countdown > 24 * 60 * 60 * 1000) {
                    countdownLayout.setVisibility(View.INVISIBLE);
                    livingTv.setVisibility(View.VISIBLE);
                    livingTv.setText("即将直播");
                } else if (countdown > 0) {
                    countdownLayout.setVisibility(View.VISIBLE);
                    livingTv.setVisibility(View.INVISIBLE);
                    // E.g. 3,725,000 ms gives 3725 s, so hh=1, mm=2, ss=5 and the display reads
                    // 01:02:05. Hours are not capped at 24, but this branch only sees less than a
                    // day.
                    int second = (int) (countdown / 1000);
                    int ss = second % 60;
                    int mm = second / 60 % 60;
                    int hh = second / 60 / 60;
                    // The holder showing a countdown is kept out of the recycle pool.
                    helper.setIsRecyclable(false);
                    hourTv.setText(String.format(Locale.getDefault(), "%02d", hh));
                    minuteTv.setText(String.format(Locale.getDefault(), "%02d", mm));
                    secondTv.setText(String.format(Locale.getDefault(), "%02d", ss));
                } else {
                    // The item itself is updated, so later binds go straight to the "2" branch.
                    item.setZhibo_status("2");
                    countdownLayout.setVisibility(View.INVISIBLE);
                    livingTv.setVisibility(View.VISIBLE);
                    livingTv.setText("直播中");
                }
                break;
            }
            case "2": {
                countdownLayout.setVisibility(View.INVISIBLE);
                livingTv.setVisibility(View.VISIBLE);
                livingTv.setText("直播中");
                break;
            }
            case "3": {
                countdownLayout.setVisibility(View.INVISIBLE);
                livingTv.setVisibility(View.INVISIBLE);
                // zhibo_play 1 gives "ended, replay available"; any other value gives just
                // "ended".
                if (item.getZhibo_play() == 1) {
                    titleTv.setText("直播已结束，可观看回放视频");
                } else {
                    titleTv.setText("直播已结束");
                }
                break;
            }
        }
    }
}
