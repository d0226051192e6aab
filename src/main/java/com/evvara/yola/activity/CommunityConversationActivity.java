/*
 * Lists the user's JMessage IM conversations, sorted by SortConvList, with pull-to-refresh, a
 * retry action and an empty state. Tapping a single-chat row opens either the community detail
 * page for an admin user or ChatActivity for anyone else. It then clears that row's unread count
 * and posts ReadMsgCountEvent. Swiping a row and deleting it removes the conversation from
 * JMessageClient and from the adapter. The activity registers with EventBus and JMessageClient in
 * initListener and unregisters in onDestroy. While registered, new-message and
 * conversation-refresh events reload the list.
 */
package com.evvara.yola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.evvara.jg_chat.activity.ChatActivity;
import com.evvara.jg_chat.model.IMHeadIconClickEvent;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.HomeApplication;
import com.evvara.yola.R;
import com.evvara.yola.adapter.CommunityConversationAdapter;
import com.evvara.yola.event.ReadMsgCountEvent;
import com.evvara.yola.lq.activity.MainHomeActivity;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.tools.SortConvList;
import com.evvara.yola.widget.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityConversationActivity extends BaseActivity  {

    private ImageView mBackBtn;

    private SmartRefreshLayout mRefreshLayout;
    private MultipleStatusView mStatusView;
    private RecyclerView mRecyclerView;
    private CommunityConversationAdapter mAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar transparent and switches it to light mode.
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_community_conversation;
    }

    @Override
    public void initViews() {
        mBackBtn = findViewById(R.id.back_btn);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mStatusView = findViewById(R.id.status_view);
        mRecyclerView = findViewById(R.id.recycler_view);
        mAdapter = new CommunityConversationAdapter(R.layout.adapter_community_conversation);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mStatusView.setEmptyText("暂无消息");
        mStatusView.setEmptyImageResId(R.drawable.ic_status_no_message);
    }

    @Override
    public void initListener() {
        // Paired with the unregister calls in onDestroy. EventBus throws if the same subscriber is
        // registered twice, so this must run only once per instance.
        EventBus.getDefault().register(this);
        JMessageClient.registerEventReceiver(this);
        mBackBtn.setOnClickListener(view -> onBackPressed());
        // getConversationList returns its result directly, so the refresh is ended right after the
        // list has been reloaded.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getConversation();
            mRefreshLayout.finishRefresh(true);
        });
        mStatusView.setOnRetryClickListener(view -> {
            mStatusView.showLoading();
            getConversation();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // nothing to do
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Taps on the content view open the conversation. Every other child click is treated
            // as the swipe menu's delete button.
            if (view.getId() == R.id.content) {
                Conversation conversation = (Conversation) mAdapter.getData().get(position);
                // Only single chats navigate, but a tapped group conversation still has its unread
                // count reset below.
                if (conversation.getType() == ConversationType.single) {
                    UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
                    if ("admin".equals(userInfo.getExtra("user_type"))) {
                        CommunityConversationDetailActivity.toActivity(this, userInfo.getUserName());
                    } else {
                        Intent intent = new Intent(this, ChatActivity.class);
                        intent.putExtra("targetId", userInfo.getUserName());
                        intent.putExtra("conversation_title", userInfo.getNickname());
                        startActivity(intent);
                    }
                }
                // Clears the unread badge, redraws just that row and posts ReadMsgCountEvent so
                // unread totals shown elsewhere can update.
                conversation.resetUnreadCount();
                mAdapter.notifyItemChanged(position);
                EventBus.getDefault().post(new ReadMsgCountEvent());
            } else {
                // swipe-menu delete button
                Conversation conversation = (Conversation) mAdapter.getData().get(position);
                switch (conversation.getType()) {
                    case single:
                        JMessageClient.deleteSingleConversation(conversation.getTargetId(), null);
                        break;
                    case group:
                        // Group target IDs are parsed as longs, and Long.parseLong throws
                        // NumberFormatException on a non-numeric ID.
                        JMessageClient.deleteGroupConversation(Long.parseLong(conversation.getTargetId()));
                        break;
                    default:
                        break;
                }
                // Relies on the delete button sitting exactly two levels inside a SwipeMenuLayout.
                // Moving it in the row layout would break this cast.
                SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) view.getParent().getParent();
                swipeMenuLayout.quickClose();
                mAdapter.remove(position);
                EventBus.getDefault().post(new ReadMsgCountEvent());
            }
        });
    }

    @Override
    public void initData() {
        mStatusView.showLoading();
        getConversation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row on return so that unread counts changed while away are shown.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        JMessageClient.unRegisterEventReceiver(this);
    }

    @Override
    public void onBackPressed() {
        // When mainActivityExist is false, the main screen is started before finishing, so leaving
        // this screen lands there.
        if (!HomeApplication.mainActivityExist) {
            startActivity(new Intent(this, MainHomeActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    public void processClick(View view) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imHeadIconClick(IMHeadIconClickEvent event) {
        // Opens the user centre for the user whose avatar was tapped in the chat module.
        CommunityUserCenterActivity.toActivity(this, event.getUserId());
    }

    /**
     * Reads the local conversation list synchronously, sorts it in place and replaces all rows. A
     * null or empty list shows the empty state instead.
     */
    private void getConversation() {
        List<Conversation> conversationList = JMessageClient.getConversationList();
        if (conversationList == null || conversationList.isEmpty()) {
            mStatusView.showEmpty();
        } else {
            Collections.sort(conversationList, new SortConvList());
            mAdapter.replaceData(conversationList);
            mStatusView.showContent();
        }
    }

    /**
     * This receiver and the one below are registered with JMessageClient in initListener. Each
     * reloads the whole list whenever a message arrives or conversations refresh.
     */
    public void onEventMainThread(MessageEvent event) {
        getConversation();
    }

    public void onEventMainThread(ConversationRefreshEvent event) {
        getConversation();
    }

}
