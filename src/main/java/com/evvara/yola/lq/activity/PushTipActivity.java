/*
 * Shows a small confirm card for a tapped push message, sized to 70% of the real screen width,
 * with the push title as its text. Confirm routes by the push type to the home screen, a news
 * screen or a web page, attaches two fixed extras, starts that screen and closes the card. Cancel
 * just closes it.
 */
package com.evvara.yola.lq.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvara.yola.R;
import com.evvara.yola.activity.NewsActivity;
import com.evvara.yola.activity.WebActivity;
import com.orhanobut.logger.Logger;

/**
 * 推送点击提示
 */
public class PushTipActivity extends Activity {
    /***
     * 1:跳转到主页；
     * 2:跳转到资讯详情;
     * 3:跳转到H5；
     * */
    private int mType;
    private String mValue;
    private String mTitle;

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity. The payload is nested
     * under the "bundle" extra: "type" (an int, as mType), "value" and "title".
     */
    public static void toActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PushTipActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_tip);
        ConstraintLayout layout = findViewById(R.id.layout);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.7f);
        layout.setLayoutParams(layoutParams);
        // Without the nested bundle, onCreate returns before either button gets a listener, so
        // neither button responds.
        Bundle push = getIntent().getBundleExtra("bundle");
        if (push == null) return;
        // getInt yields 0 when "type" is absent, which falls to the default branch on confirm.
        mType = push.getInt("type");
        mValue = push.getString("value");
        mTitle = push.getString("title");
        TextView contentTv = findViewById(R.id.content_tv);
        contentTv.setText(mTitle);
        findViewById(R.id.cancel_tv).setOnClickListener(view -> finish());
        findViewById(R.id.sure_tv).setOnClickListener(view -> {
            Logger.d("sure_tv");
            Intent intent = new Intent();
            switch (mType) {
                case 1:
                    intent.setClass(this, MainHomeActivity.class);
                    break;
                case 2:
                    Logger.d("2");
                    intent.setClass(this, NewsActivity.class);
                    // The news screen receives the value as the intent action, not as an extra.
                    intent.setAction(mValue);
                    break;
                case 3:
                    intent.setClass(this, WebActivity.class);
                    Bundle bundle1 = new Bundle();
                    // The web screen reads its address from the "key" extra, the same key
                    // ScanCountdownActivity uses for its tutorial page.
                    bundle1.putString("key", mValue);
                    intent.putExtras(bundle1);
                    break;
                default:
                    // Any other type returns before startActivity and finish, so tapping confirm
                    // leaves the card open and does nothing.
                    return;
            }
            // Every routed intent gets these two extras: a true flag and the push title.
            intent.putExtra("Baidu_mtj_push_call", true);
            intent.putExtra("Baidu_mtj_push_msg", mTitle);
            startActivity(intent);
            Logger.d("startActivity");
            finish();
        });

    }
}
