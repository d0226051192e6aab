/*
 * Plays a live FLV stream inside the layout's video view. onCreate binds a TXLivePlayer to that
 * view and then asks the server for the stream address with a signed form request. The success
 * callback starts playback when the status is "0", and onDestroy stops the player before releasing
 * the view.
 */
package com.evvara.yola.live;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class LivePlayActivity extends AppCompatActivity {

    private TXCloudVideoView mVideoView;
    private TXLivePlayer mLivePlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play);
        mVideoView = findViewById(R.id.video_view);
        // The player exists before the request is sent, so the success callback never sees a null
        // player.
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(mVideoView);
        //获取地址
        getPlayUrl();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped before the view it renders into is destroyed.
        mLivePlayer.stopPlay(true);
        mVideoView.onDestroy();
    }
    private void getPlayUrl(){

        // Seconds, not milliseconds: 12345678 ms becomes 12345.
        long timestamp = System.currentTimeMillis() / 1000;

        HashMap<String, String> paramaps = new HashMap<>();
        paramaps.put("token", Globe.usertoken);
        paramaps.put("stream_type", "flv");
        paramaps.put("timestamp", String.valueOf(timestamp));
        // The sign is computed from the map as it stands, so it covers token, stream_type and
        // timestamp; a parameter put after this line is not part of that call.
        paramaps.put("sign", HttpUrlConstance.getSignToken(paramaps));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_LIVE_PLAY_URL), paramaps, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("tag",result);
                // getString throws when a key is absent, and requestSuccess declares Exception, so
                // a malformed reply ends the callback without playing.
                JSONObject jsonObject=new JSONObject(result);
                String message=jsonObject.getString("message");
                String status=jsonObject.getString("status");
                // A screen already closed has stopped its player, and plays nothing.
                if("0".equals(status) && !isDestroyed()){
                    JSONObject jsonObject1=jsonObject.getJSONObject("data");
                    // The "flv" field matches the stream_type asked for above, and the play type
                    // passed next must agree with it.
                    String play_url=jsonObject1.getString("flv");
                    mLivePlayer.startPlay(play_url,TXLivePlayer.PLAY_TYPE_LIVE_FLV);
                }
            }

            @Override
            public void requestNoNet(String message, String message2) {

            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });

    }
}
