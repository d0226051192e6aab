/*
 * Publishes the device camera as a live stream. onCreate sets up a TXLivePusher with a default
 * TXLivePushConfig, starts the local camera preview at once, and then requests a push address with
 * a signed form request. When the status is "0", the success callback starts pushing to that
 * address, and network problems are shown as short toasts. onDestroy stops the push first and the
 * camera preview after it.
 */
package com.evvara.yola.live;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class LivePushActivity extends AppCompatActivity {
    private TXCloudVideoView mVideoView;
    private TXLivePusher mLivePusher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_push);
        mVideoView = findViewById(R.id.pusher_tx_cloud_view);
        // A fresh config with no settings changed, so the pusher runs on its defaults.
        TXLivePushConfig mLivePushConfig = new TXLivePushConfig();
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setConfig(mLivePushConfig);
        // The preview starts before the address arrives, so the camera shows while the request is
        // still pending.
        mLivePusher.startCameraPreview(mVideoView);


        getPushUrl();
    }

    private void getPushUrl() {

        long timestamp = System.currentTimeMillis() / 1000;

        HashMap<String, String> paramaps = new HashMap<>();
        paramaps.put("token", Globe.usertoken);
        paramaps.put("timestamp", String.valueOf(timestamp));
        // Only token and timestamp are signed here, since no stream_type is sent for pushing.
        paramaps.put("sign", HttpUrlConstance.getSignToken(paramaps));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_LIVE_PUSH_URL), paramaps, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                String message = jsonObject.getString("message");
                String status = jsonObject.getString("status");
                // A screen already closed has stopped its pusher, and pushes nothing.
                if ("0".equals(status) && !isDestroyed()) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    String push_url = jsonObject1.getString("push_url");
                    // trim removes whitespace around the address returned by the server before it
                    // reaches the pusher.
                    mLivePusher.startPusher(push_url.trim());
                }
            }

            @Override
            public void requestNoNet(String message, String message2) {
                // Shown when the request reports that no network is available.
                Toast.makeText(LivePushActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // Shown when the request fails with an IOException, so the user knows no push
                // address was obtained.
                Toast.makeText(LivePushActivity.this, "推流地址获取失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pushing stops first and the camera preview after it, the reverse of the order used in
        // onCreate.
        mLivePusher.stopPusher();
        mLivePusher.stopCameraPreview(true);
    }
}
