/*
 * Shows a pre-scan tip sized to 70 percent of the real screen width. Confirming opens
 * ScanPagerActivity. Each way out, confirming, the close icon or back, goes through finish, which
 * also clears the countdown notification.
 */
package com.evvara.yola.lq.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvara.yola.R;
import com.evvara.yola.receiver.CountDownService;

public class ScanTipActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_tip);
        ConstraintLayout layout = (ConstraintLayout) findViewById(R.id.layout);
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int width = dm.widthPixels;
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // A 1080 px wide display gives 756 px; the cast drops any fraction.
        params.width = (int) (width * 0.7f);
        layout.setLayoutParams(params);

        findViewById(R.id.close_iv).setOnClickListener(v -> {
            finish();
        });

        findViewById(R.id.sure_tv).setOnClickListener(v -> {
            Intent i = new Intent(ScanTipActivity.this, ScanPagerActivity.class);
            startActivity(i);
            // Finishing after starting the scan keeps the tip out of the back stack.
            finish();
        });

    }

    /**
     * Every close path, the two buttons or back, cancels the countdown's notification.
     */
    @Override
    public void finish() {
        super.finish();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(CountDownService.NOTIFY_ID2);
    }
}
