package com.evvara.yola.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.yola.R;
import com.evvara.yola.activity.WebActivity;
import com.evvara.yola.tools.TimeUtil;
import com.alvorio.lib_base.view.expandabletextview.ExpandableTextView;
import com.alvorio.lib_base.view.expandabletextview.type.LinkType;
import com.orhanobut.logger.Logger;

/**
 * Binds one message per row: an optional title from the content's "title" extra, the time, and a
 * preview in an ExpandableTextView whose links open WebActivity.
 */
public class CommunityConversationDetailAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    public CommunityConversationDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        Logger.json(item.toJson());
        TextView titleTv = helper.getView(R.id.title_tv);
        // A missing or empty title hides the title view.
        String title = item.getContent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
        TextView time = helper.getView(R.id.time_tv);
        ExpandableTextView content = helper.getView(R.id.content_tv);
        content.setLinkClickListener(mOnLinkClickListener);
        //设置时间
        time.setText(TimeUtil.getFriendlyDate(item.getCreateTime()));
        // Only text shows its body; the listed media types show a bracketed tag; any other type
        // renders an empty string.
        String latestText = "";
        ContentType contentType = item.getContentType();
        switch (contentType) {
            case text:
                latestText = ((TextContent) item.getContent()).getText();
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
        content.setContent(latestText);
    }

    /**
     * Only LINK_TYPE clicks are handled; other link types do nothing.
     */
    private ExpandableTextView.OnLinkClickListener mOnLinkClickListener = new ExpandableTextView.OnLinkClickListener() {

        @Override
        public void onLinkClickListener(LinkType type, String content, String selfContent) {
            if (type == LinkType.LINK_TYPE) {
                Logger.d(content);
                Intent intent = new Intent();
                intent.setClass(mContext, WebActivity.class);
                Bundle bundle = new Bundle();
                // The clicked link goes in under "key"; "title" is put explicitly as null.
                bundle.putString("key", content);
                bundle.putString("title", null);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        }
    };
}
