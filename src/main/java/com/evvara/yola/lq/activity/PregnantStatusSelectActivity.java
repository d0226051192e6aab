/*
 * Shows a centred card with three pregnancy-status options and hands the chosen one back to the
 * fragment that opened it. toActivity passes the current status and a parcelable option list.
 * onCreate fills the three fixed rows from that list, tags each row's text view with its status
 * value and ticks the row matching the incoming status. Row taps update mLabel and mStatus, which
 * are shared with the confirm handler. Confirm returns them under "label" and "status" with
 * RESULT_OK. Close finishes with no result data.
 */
package com.evvara.yola.lq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.yola.R;
import com.evvara.yola.lq.bean.UserInfo;

import java.util.ArrayList;

public class PregnantStatusSelectActivity extends Activity {
    private String mLabel;
    private int mStatus;

    /**
     * Starting through the fragment sends the result to that fragment's onActivityResult with
     * request code 0x01. The "status" and "statusList" keys must match the ones onCreate reads
     * back.
     */
    public static void toActivity(Fragment fragment, int pregnantStatus, ArrayList<UserInfo.DataBean.PregnantStatusListBean> statusList) {
        Intent intent = new Intent(fragment.getContext(), PregnantStatusSelectActivity.class);
        intent.putExtra("status", pregnantStatus);
        intent.putParcelableArrayListExtra("statusList", statusList);
        fragment.startActivityForResult(intent, 0x01);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnant_status_select);
        ConstraintLayout layout = findViewById(R.id.layout);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics measures the whole display, including system bars. A 1080 px wide screen
        // gives a card width of (int) (1080 * 0.7) = 756 px.
        getWindow().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.7f);
        layout.setLayoutParams(layoutParams);

        ConstraintLayout statusLayout1 = findViewById(R.id.status_layout_1);
        ConstraintLayout statusLayout2 = findViewById(R.id.status_layout_2);
        ConstraintLayout statusLayout3 = findViewById(R.id.status_layout_3);
        ImageView statusIv1 = findViewById(R.id.status_iv_1);
        ImageView statusIv2 = findViewById(R.id.status_iv_2);
        ImageView statusIv3 = findViewById(R.id.status_iv_3);
        TextView statusTv1 = findViewById(R.id.status_tv_1);
        TextView statusTv2 = findViewById(R.id.status_tv_2);
        TextView statusTv3 = findViewById(R.id.status_tv_3);
        ImageView statusCheckIv1 = findViewById(R.id.status_check_iv_1);
        ImageView statusCheckIv2 = findViewById(R.id.status_check_iv_2);
        ImageView statusCheckIv3 = findViewById(R.id.status_check_iv_3);
        TextView sureTv = findViewById(R.id.sure_tv);
        ImageView closeIv = findViewById(R.id.close_iv);
        // All three rows follow the same pattern. A tap stores that row's label and tagged status
        // and shows only that row's check mark, so exactly one mark is visible after any tap.
        statusLayout1.setOnClickListener(view -> {
            if (statusTv1.getTag() == null) return;
            mLabel = statusTv1.getText().toString();
            // The tag holds the status int copied from statusList in onCreate. A tap before that
            // tag is set is ignored.
            mStatus = (int) statusTv1.getTag();
            statusCheckIv1.setVisibility(View.VISIBLE);
            statusCheckIv2.setVisibility(View.GONE);
            statusCheckIv3.setVisibility(View.GONE);
        });
        statusLayout2.setOnClickListener(view -> {
            if (statusTv2.getTag() == null) return;
            mLabel = statusTv2.getText().toString();
            mStatus = (int) statusTv2.getTag();
            statusCheckIv1.setVisibility(View.GONE);
            statusCheckIv2.setVisibility(View.VISIBLE);
            statusCheckIv3.setVisibility(View.GONE);
        });
        statusLayout3.setOnClickListener(view -> {
            if (statusTv3.getTag() == null) return;
            mLabel = statusTv3.getText().toString();
            mStatus = (int) statusTv3.getTag();
            statusCheckIv1.setVisibility(View.GONE);
            statusCheckIv2.setVisibility(View.GONE);
            statusCheckIv3.setVisibility(View.VISIBLE);
        });
        sureTv.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("label", mLabel);
            intent.putExtra("status", mStatus);
            setResult(RESULT_OK, intent);
            finish();
        });
        // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
        closeIv.setOnClickListener(view -> finish());
        // A missing list returns before any tag is set, so the three row taps are ignored.
        ArrayList<UserInfo.DataBean.PregnantStatusListBean> statusList = getIntent().getParcelableArrayListExtra("statusList");
        if (statusList == null) return;
        // Indexes 0 to 2 are fixed, and entries past the third are ignored. A list with fewer than
        // three entries throws at the image loads, before any setTag. Every tag then stays null
        // and the rows cannot be selected.
        try {
            ImageLoader.loadImage(statusIv1, statusList.get(0).getImage());
            ImageLoader.loadImage(statusIv2, statusList.get(1).getImage());
            ImageLoader.loadImage(statusIv3, statusList.get(2).getImage());
            statusTv1.setText(statusList.get(0).getLabel());
            statusTv1.setTag(statusList.get(0).getStatus());
            statusTv2.setText(statusList.get(1).getLabel());
            statusTv2.setTag(statusList.get(1).getStatus());
            statusTv3.setText(statusList.get(2).getLabel());
            statusTv3.setTag(statusList.get(2).getStatus());
            // Defaults to 1 when the extra is absent, although toActivity always supplies it.
            mStatus = getIntent().getIntExtra("status", 1);
            // The first row whose status equals the incoming value wins, so with duplicate
            // statuses the earliest row is ticked. If none match, no mark changes and mLabel stays
            // null.
            if (mStatus == statusList.get(0).getStatus()) {
                mLabel = statusList.get(0).getLabel();
                statusCheckIv1.setVisibility(View.VISIBLE);
                statusCheckIv2.setVisibility(View.GONE);
                statusCheckIv3.setVisibility(View.GONE);
            } else if (mStatus == statusList.get(1).getStatus()) {
                mLabel = statusList.get(1).getLabel();
                statusCheckIv1.setVisibility(View.GONE);
                statusCheckIv2.setVisibility(View.VISIBLE);
                statusCheckIv3.setVisibility(View.GONE);
            } else if (mStatus == statusList.get(2).getStatus()) {
                mLabel = statusList.get(2).getLabel();
                statusCheckIv1.setVisibility(View.GONE);
                statusCheckIv2.setVisibility(View.GONE);
                statusCheckIv3.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // The exception is only printed, and the card stays open with whatever was filled in
            // before the failure.
            e.printStackTrace();
        }

    }


}
