package com.evvara.yola.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.jg_chat.util.SimpleCommonUtils;
import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.yola.R;
import com.evvara.yola.tools.TimeUtil;
import com.orhanobut.logger.Logger;

/**
 * Binds one IM conversation per row: avatar and title, a one-line preview of the latest message,
 * its time and an unread badge.
 */
public class CommunityConversationAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {
    public CommunityConversationAdapter(int layoutResId) {
        super(layoutResId);
        // Taps on the row body and the delete button reach the adapter's child click listener.
        addChildClickViewIds(R.id.content, R.id.delete_tv);
    }

    @Override
    protected void convert(BaseViewHolder helper, Conversation item) {
        Logger.json(item.toJson());
        ImageView headIv = helper.getView(R.id.head_iv);
        TextView conversationTitleTv = helper.getView(R.id.title_tv);
        // The cast assumes the target info is a UserInfo. Avatar and title are set only for single
        // chats with non-null user info; other rows leave these views untouched.
        UserInfo userInfo = (UserInfo) item.getTargetInfo();
        ConversationType type = item.getType();
        if (type == ConversationType.single) {
            if (userInfo != null) {
                // An empty nickname falls back to the conversation title with the fixed
                // notification icon.
                if (TextUtils.isEmpty(userInfo.getNickname())) {
                    //设置头像
                    ImageLoader.loadImage(headIv, R.drawable.ic_system_notification);
                    //设置昵称
                    conversationTitleTv.setText(item.getTitle());
                } else {
                    //设置头像
                    Object avatarObject = userInfo.getExtra("user_avatar");
                    ImageLoader.loadImage(headIv,avatarObject);
                    conversationTitleTv.setText(userInfo.getNickname());
                }
            }
        }

        TextView time = helper.getView(R.id.time_tv);
        TextView content = helper.getView(R.id.content_tv);
        TextView conversationUnReadTv = helper.getView(R.id.un_read_count_tv);
        Message message = item.getLatestMessage();
        if (message != null) {
            // Content types not listed below leave the preview as an empty string.
            String latestText = "";
            ContentType contentType = message.getContentType();
            switch (contentType) {
                case text:
                    latestText = ((TextContent) message.getContent()).getText();
                    break;
                case image:
                    latestText = "[图片]";
                    break;
                case voice:
                    latestText = "[语音]";
                    break;
                case video:
                    latestText = "[视频]";
                    break;
                case location:
                    latestText = "[位置]";
                    break;
                case file:
                    latestText = "[文件]";
                    break;
            }
            //消息记录
            SimpleCommonUtils.spannableEmoticonFilter(content, latestText);
            //设置时间
            time.setText(TimeUtil.getFriendlyDate(message.getCreateTime()));
        } else {
            // Without a latest message the preview is cleared and the time comes from the
            // conversation's last message date.
            content.setText("");
            time.setText(TimeUtil.getFriendlyDate(item.getLastMsgDate()));
        }
        // The badge hides only at exactly zero; counts above 99 show "···", e.g. 99 shows "99" and
        // 100 shows "···".
        if (item.getUnReadMsgCnt() != 0) {
            conversationUnReadTv.setVisibility(View.VISIBLE);
            conversationUnReadTv.setText(item.getUnReadMsgCnt() > 99 ? "···" : String.valueOf(item.getUnReadMsgCnt()));
        } else {
            conversationUnReadTv.setText("");
            conversationUnReadTv.setVisibility(View.GONE);
        }
    }
}
