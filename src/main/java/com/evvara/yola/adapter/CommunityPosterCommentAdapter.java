/*
 * Binds post comments to rows. Each row shows the avatar, nickname, time, like count, floor label,
 * emoticon-filtered content, an original-poster tag and the like icon. A quoted reply block
 * appears when the comment answers another comment. Child clicks on the avatar, name, more icon,
 * comment area and like area are registered in the constructor and handled by the caller.
 */
package com.evvara.yola.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.jg_chat.util.SimpleCommonUtils;
import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.yola.R;
import com.evvara.yola.model.CommunityPosterComment;

public class CommunityPosterCommentAdapter extends BaseQuickAdapter<CommunityPosterComment.DataBean.ItemlistBean, BaseViewHolder> implements LoadMoreModule {
    public CommunityPosterCommentAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.head_iv, R.id.name_tv, R.id.more_iv, R.id.comment_layout, R.id.like_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPosterComment.DataBean.ItemlistBean item) {
        //用户头像
        ImageView userHeaderIv = helper.getView(R.id.head_iv);
        ImageLoader.loadImage(userHeaderIv, item.getUser_avatar());
        //名称or昵称
        helper.setText(R.id.name_tv, item.getUser_nickname())
                //时间
                .setText(R.id.time_tv, item.getComment_time())
                .setText(R.id.like_size_tv, item.getZan_total())
                .setText(R.id.floor_tv, item.getComment_floor() + "楼");
        //内容
        TextView contentTv = helper.getView(R.id.content_tv);
        // Content goes through the emoticon filter. The original-poster tag below shows only when
        // is_louzhu equals the string "1".
        SimpleCommonUtils.spannableEmoticonFilter(contentTv, item.getComment_content());
        //是否楼主
        helper.setGone(R.id.lou_zhu_tv, !"1".equals(item.getIs_louzhu()));
        //点赞数量
        helper.setImageResource(R.id.like_iv, item.getIs_zan() == 1 ? R.drawable.ic_liked : R.drawable.ic_like);

        //回复
        LinearLayout replyLayout = helper.getView(R.id.reply_layout);
        TextView replyContentTv = helper.getView(R.id.reply_content_tv);
        TextView replyUserInfoTv = helper.getView(R.id.reply_user_info_tv);

        // Hiding the block when reply_comment is null keeps a recycled row from showing another
        // comment's reply.
        if (item.getReply_comment() == null) {
            replyLayout.setVisibility(View.GONE);
        } else {
            replyLayout.setVisibility(View.VISIBLE);
            // Builds the quote header from the replied comment's floor and nickname. For example,
            // floor 2 by "amy" reads "回复2楼 amy".
            replyUserInfoTv.setText("回复" + item.getReply_comment().getComment_floor() + "楼 " + item.getReply_comment().getUser_nickname());
            SimpleCommonUtils.spannableEmoticonFilter(replyContentTv, item.getReply_comment().getComment_content());
        }
    }
}
