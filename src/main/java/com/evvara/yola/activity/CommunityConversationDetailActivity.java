/*
 * Shows the text messages of one JMessage single conversation as a bottom-anchored chat list, and
 * tapping a message opens the action stored in its extras. initViews finds the conversation from
 * the "username" extra and loads the newest page. initData adds an up-fetch listener that loads
 * older pages when the user scrolls to the top. Both loaders share mFetchedCount as the read
 * offset and size as the page length, and they insert each text message at index 0 so the list
 * reads from oldest to newest. getAd and addLog post signed form requests to ad endpoints, and
 * getAd calls addLog before it navigates.
 */
package com.evvara.yola.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.adapter.CommunityConversationDetailAdapter;
import com.evvara.yola.event.ReadMsgCountEvent;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.bean.LiveAd;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.CommonUtil;
import com.evvara.lib_common.util.DensityUtil;
import com.evvara.yola.tools.GsonUtil;
import com.alvorio.lib_base.view.LoadingDialog;
import com.evvara.yola.widget.MultipleStatusView;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class CommunityConversationDetailActivity extends BaseActivity {
    
    private ImageView mBackBtn;
    private TextView mTitleTv;
    private MultipleStatusView mStatusView;
    RecyclerView mRecyclerView; // 聊天内容 Recycler View
    private Conversation mConversation;
    CommunityConversationDetailAdapter mAdapter;
    
    LinearLayout mLoadingView;
    private ImageView mLoading;
    private LoadingDialog mLoadingDialog;


    /**
     * The value is stored under the "username" extra, which initViews passes to
     * JMessageClient.getSingleConversation; a value that matches no conversation leaves the screen
     * with no messages.
     */
    public static void toActivity(Context context, String targetAppKey) {
        Intent intent = new Intent(context, CommunityConversationDetailActivity.class);
        intent.putExtra("username", targetAppKey);
        context.startActivity(intent);
    }

    /**
     * Page length for every getMessagesFromNewest call.
     */
    private int size = 10;
    /**
     * Offset counted from the newest message. It counts every message read, including non-text
     * ones that are never shown, so the next fetch starts right after the last message read.
     */
    private int mFetchedCount = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_conversation_detail;
    }

    @Override
    public void initViews() {
        
        mBackBtn = findViewById(R.id.back_btn);
        mTitleTv = findViewById(R.id.title_tv);
        mStatusView = findViewById(R.id.status_view);
        mRecyclerView = findViewById(R.id.recycler_view);
        mAdapter = new CommunityConversationDetailAdapter(R.layout.adapter_community_conversation_detail);
        // Up-fetch is enabled before the conversation is known; initData turns it off when there
        // is no conversation or when no older messages come back.
        mAdapter.getUpFetchModule().setUpFetchEnable(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest message, which is the last item, at the bottom of
        // the screen even when the list is shorter than the view.
        manager.setStackFromEnd(true);


        final int space = DensityUtil.dip2px(this, 30);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the last adapter position gets the 30dp bottom space, so the newest message
                // is not flush with the bottom edge. For example, with a count of 10 only position
                // 9 is padded.
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
                if (position == (count - 1)) {
                    outRect.bottom = space;
                }
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);


        // The header holds the loading animation shown during an up-fetch. mLoading's drawable
        // must be an AnimationDrawable, because initData casts it in order to start it.
        View inflate = getLayoutInflater().inflate(R.layout.jmui_drop_down_list_header, null);
        mLoadingView = inflate.findViewById(R.id.loading_view);
        mLoading = inflate.findViewById(R.id.jmui_loading_img);
        mAdapter.setHeaderView(inflate);


        mConversation = JMessageClient.getSingleConversation(getIntent().getStringExtra("username"));
        if (mConversation != null) {
            // The target info is cast to UserInfo, which assumes a single conversation with a
            // user.
            UserInfo userInfo = (UserInfo) mConversation.getTargetInfo();
            
            mTitleTv.setText(userInfo.getNickname());

            // Posted only when the conversation exists.
            EventBus.getDefault().post(new ReadMsgCountEvent());

            // getMessage adds to mAdapter, so it must run after the adapter is created above.
            getMessage();
        } else {
            Logger.d("conversation is null");
        }
        
        mLoadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initListener() {
        mBackBtn.setOnClickListener(view -> finish());

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Message message = mAdapter.getData().get(position);


                MessageContent content = message.getContent();
                String action_type = content.getStringExtra("action_type"); // 动作类型
                String action_link = content.getStringExtra("action_link"); // 跳转链接
                Number action_value = content.getNumberExtra("action_value"); // 跳转参数
                // A missing action_value becomes 0 before navActionJump receives it.
                int value = action_value == null ? 0 :  action_value.intValue();
                CommonUtil.navActionJump(CommunityConversationDetailActivity.this, action_type, action_link, value);
            }
        });
    }

    @Override
    public void initData() {
        // Each call reads the next older page starting at mFetchedCount. A null or empty page
        // disables up-fetch, so the listener stops firing once the history runs out.
        mAdapter.getUpFetchModule().setOnUpFetchListener(() -> {
            if (mConversation == null) {
                mAdapter.getUpFetchModule().setUpFetchEnable(false);
                return;
            }
            // The offset is the number of messages already fetched, including skipped non-text
            // ones, so each fetch continues past what was read.
            final List<Message> messagesFromNewest = mConversation.getMessagesFromNewest(mFetchedCount, size);
            if (messagesFromNewest != null && !messagesFromNewest.isEmpty()) {
                // The offset advances at once, before the delayed insertion, so a later trigger
                // cannot read the same page again.
                mFetchedCount += messagesFromNewest.size();
                // Marks the module busy until the delayed task clears the flag.
                mAdapter.getUpFetchModule().setUpFetching(true);
                mLoadingView.setVisibility(View.VISIBLE);
                ((AnimationDrawable) mLoading.getDrawable()).start();

                // The page is inserted after 500 ms, which leaves the header animation on screen
                // for that time. Only its container is hidden afterwards; the animation itself is
                // not stopped here.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.getUpFetchModule().setUpFetching(false);
                        mLoadingView.setVisibility(View.GONE);
                        for (Message message :
                                messagesFromNewest) {
                            ContentType contentType1 = message.getContentType();
                            if (message.getContentType() == ContentType.text) {
                                // Messages arrive newest first and each is inserted at index 0, so
                                // the oldest of the page ends up on top. For example, a page [m20,
                                // m19, …, m11] becomes m11…m20 above the existing rows.
                                mAdapter.addData(0, message);
                            }
                        }
                        // Scrolling to the page's message count keeps the view near the rows that
                        // were on screen before the insert. Skipped non-text messages are still
                        // included in this number.
                        mRecyclerView.scrollToPosition(messagesFromNewest.size());
                    }
                }, 500);


            } else {
                mAdapter.getUpFetchModule().setUpFetchEnable(false);
            }
        });
    }

    @Override
    public void processClick(View v) {

    }

    private void getMessage() {
        // Reads the first page from offset 0; mFetchedCount is set to its size so that up-fetches
        // continue after it.
        final List<Message> messagesFromNewest = mConversation.getMessagesFromNewest(0, size);
        if (messagesFromNewest != null && !messagesFromNewest.isEmpty()) {
            mFetchedCount = messagesFromNewest.size();
            for (Message message :
                    messagesFromNewest) {

                // Every message is logged as JSON, including non-text ones that are not shown.
                Logger.json(message.toJson());
                ContentType contentType1 = message.getContentType();
                // Only text messages reach the adapter. They are inserted at index 0, the same way
                // as in the up-fetch.
                if (message.getContentType() == ContentType.text) {
                    mAdapter.addData(0, message);
                }
            }
        } else {
            Logger.d("message is null or empty");
        }
    }


    private void getAd(String ad_id) {
        mLoadingDialog.show();
        // The timestamp is in seconds.
        long timeStapms = System.currentTimeMillis() / 1000;
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("timestamp", String.valueOf(timeStapms));
        stringMap.put("token", Globe.usertoken);
        stringMap.put("ad_id", ad_id);
        // The signature is computed over timestamp, token and ad_id before "sign" is added, so the
        // signature never covers itself.
        String sign = HttpUrlConstance.getSignToken(stringMap);
        stringMap.put("sign", sign);

        String url = HttpUrlConstance.getComptleUrl("ad/detail");
        OkHttpRequestUtil.okPostFormRequest(url, stringMap, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String data) throws Exception {
                mLoadingDialog.dismiss();
                Gson gson = GsonUtil.getGson();
                LiveAd liveAd = gson.fromJson(data, LiveAd.class);
                LiveAd.DataBean dataBean = liveAd.getData();
                // Navigation happens only when status is 0, data is present and ad_status is 1;
                // any other response just closes the dialog.
                if (liveAd.getStatus() == 0) {
                    if (dataBean != null) {
                        if (dataBean.getAd_status() == 1) { // 启用

                            // The view log is sent first and not awaited, and its result does not
                            // affect the jump.
                            addLog(String.valueOf(dataBean.getAd_id())); // 添加广告日志

                            CommonUtil.navActionJump(CommunityConversationDetailActivity.this, dataBean.getAd_type(), dataBean.getAd_link());
                        }
                    }
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // Failure and no-network callbacks only dismiss the dialog.
                mLoadingDialog.dismiss();
            }

            @Override
            public void requestNoNet(String code, String desc) {
                mLoadingDialog.dismiss();
            }
        });
    }


    /**
     * Signed the same way as getAd. The response is only logged, and failures are ignored.
     */
    private void addLog(String ad_id) {
        long timeStapms = System.currentTimeMillis() / 1000;
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("timestamp", String.valueOf(timeStapms));
        stringMap.put("token", Globe.usertoken);
        stringMap.put("ad_id", ad_id);
        String sign = HttpUrlConstance.getSignToken(stringMap);
        stringMap.put("sign", sign);

        String url = HttpUrlConstance.getComptleUrl("ad/addlog");
        OkHttpRequestUtil.okPostFormRequest(url, stringMap, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String data) throws Exception {

                Logger.d(data);
            }

            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestNoNet(String code, String desc) {

            }
        });
    }
    
    
    
    
    
}
