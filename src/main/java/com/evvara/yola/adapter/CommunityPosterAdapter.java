/*
 * Renders community post rows in three item types, mapped to layouts in the constructor. Each row
 * shows the avatar, follow button, title, topic, emoticon-filtered content, share, comment and
 * like counters, and image thumbnails. In convert, the row's view type picks the image branch:
 * types 0 and 2 share the three-slot layout, and type 1 uses the single-image layout. Clicks on
 * the registered child views are handed to the caller through the library's child-click listener.
 * showSubscribe and showTopic hide those parts for every row, and revertLike rolls back likes on
 * the rows of one post.
 */
package com.evvara.yola.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.jg_chat.util.SimpleCommonUtils;
import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.yola.R;
import com.evvara.yola.model.CommunityPoster;
import com.evvara.yola.mvp.mvpbase.Globe;

import java.util.List;

public class CommunityPosterAdapter extends BaseMultiItemQuickAdapter<CommunityPoster.DataBean.ItemlistBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Read once at construction from Globe.userModle. If no user model exists then, it stays empty
     * and is not refreshed later.
     */
    private String userId = "";
    private boolean showSubscribe = true;
    private boolean showTopic = true;

    public CommunityPosterAdapter(List<CommunityPoster.DataBean.ItemlistBean> data) {
        super(data);
        if (Globe.userModle != null) {
            userId = String.valueOf(Globe.userModle.getUser_id());
        }
        // Types 0 and 2 map to the same layout, which is why convert handles them in one case.
        addItemType(0, R.layout.item_community_poster);
        //一张图片
        addItemType(1, R.layout.item_community_poster1);
        //多图
        addItemType(2, R.layout.item_community_poster);
        addChildClickViewIds(R.id.subscribe_tv, R.id.image_iv1, R.id.image_iv2, R.id.image_iv3, R.id.topic_layout,
                R.id.share_layout, R.id.comment_layout, R.id.like_layout, R.id.name_tv, R.id.head_iv);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPoster.DataBean.ItemlistBean item) {
        //用户头像
        ImageView userHeaderIv = helper.getView(R.id.head_iv);
        ImageLoader.loadImage(userHeaderIv, item.getUser_avatar());

        //订阅
        TextView subscribeTv = helper.getView(R.id.subscribe_tv);
        if (showSubscribe) {
            // A user's own posts never show the follow button. Other posts show it only while
            // is_subscribe is not 1.
            if (userId.equals(item.getUser_id())) {
                subscribeTv.setVisibility(View.GONE);
            } else {
                subscribeTv.setVisibility(View.VISIBLE);
                subscribeTv.setVisibility(item.getIs_subscribe() == 1 ? View.GONE : View.VISIBLE);
            }
        } else {
            subscribeTv.setVisibility(View.GONE);
        }

        //标题
        TextView titleTv = helper.getView(R.id.title_tv);
        // Views are recycled, so an empty title must hide the view explicitly instead of being
        // skipped.
        if (TextUtils.isEmpty(item.getPosts_title())) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(item.getPosts_title());
        }

        //话题
        ConstraintLayout topicLayout = helper.getView(R.id.topic_layout);
        // Rows with no topic name hide the whole topic layout. When showTopic is false, it is
        // hidden regardless of data.
        if (showTopic) {
            if (TextUtils.isEmpty(item.getTopic_name())) {
                topicLayout.setVisibility(View.GONE);
            } else {
                topicLayout.setVisibility(View.VISIBLE);
                TextView topTv = helper.getView(R.id.topic_tv);
                topTv.setText(item.getTopic_name());
            }
        } else {
            topicLayout.setVisibility(View.GONE);
        }

        //名称or昵称
        helper.setText(R.id.name_tv, item.getUser_nickname());
        //时间
        helper.setText(R.id.time_tv, item.getPost_time());
        //内容
        TextView contentTv = helper.getView(R.id.content_tv);
        // The content is trimmed and every CR and LF is removed before emoticon parsing, so a post
        // renders as one run. For example, "hi\r\nthere" becomes "hithere".
        SimpleCommonUtils.spannableEmoticonFilter(contentTv, item.getPosts_content().trim().replaceAll("\r|\n", ""));
        //点赞数量
        helper.setImageResource(R.id.like_iv, item.getIs_zan() == 1 ? R.drawable.ic_liked : R.drawable.ic_like);
        // A liked post uses the colorPrimary resource for its count, and an unliked one uses grey
        // #888888.
        helper.setTextColor(R.id.like_size_tv, item.getIs_zan() == 1 ? getContext().getResources().getColor(R.color.colorPrimary) : Color.parseColor("#888888"));
        // Counts arrive as strings and are parsed as integers; zero or less hides the counter.
        // With setGone, true means gone.
        if (Integer.parseInt(item.getShare_total()) <= 0) {
            helper.setGone(R.id.share_size_tv, true);
        } else {
            helper.setGone(R.id.share_size_tv, false);
            // The raw string is shown as received, so the parse only decides visibility. For
            // example, "12" shows "12" and "0" hides the counter.
            helper.setText(R.id.share_size_tv, item.getShare_total());
        }
        if (Integer.parseInt(item.getComment_total()) <= 0) {
            helper.setGone(R.id.comment_size_tv, true);
        } else {
            helper.setGone(R.id.comment_size_tv, false);
            helper.setText(R.id.comment_size_tv, item.getComment_total());
        }
        if (Integer.parseInt(item.getZan_total()) <= 0) {
            helper.setGone(R.id.like_size_tv, true);
        } else {
            helper.setGone(R.id.like_size_tv, false);
            helper.setText(R.id.like_size_tv, item.getZan_total());
        }
        List<CommunityPoster.DataBean.ItemlistBean.ImagesBean> list = item.getImages();

        switch (helper.getItemViewType()) {
            case 0:
            case 2:
                //三张图片
                TextView imageSizeTv = helper.getView(R.id.image_size_tv);
                ImageView postImageIv1 = helper.getView(R.id.image_iv1);
                ImageView postImageIv2 = helper.getView(R.id.image_iv2);
                ImageView postImageIv3 = helper.getView(R.id.image_iv3);
                // INVISIBLE keeps a slot's space while GONE removes it. With 1 image, slot 2 stays
                // INVISIBLE and slot 3 is GONE. With 2 images, slot 3 is INVISIBLE.
                if (list == null || list.isEmpty()) {
                    postImageIv1.setVisibility(View.GONE);
                    postImageIv2.setVisibility(View.GONE);
                    postImageIv3.setVisibility(View.GONE);
                    imageSizeTv.setVisibility(View.GONE);
                } else if (list.size() == 1) {
                    postImageIv1.setVisibility(View.VISIBLE);
                    postImageIv2.setVisibility(View.INVISIBLE);
                    postImageIv3.setVisibility(View.GONE);
                    imageSizeTv.setVisibility(View.GONE);
                    ImageLoader.loadImage(postImageIv1, list.get(0).getPic_thumbnail_url());
                } else if (list.size() == 2) {
                    postImageIv1.setVisibility(View.VISIBLE);
                    postImageIv2.setVisibility(View.VISIBLE);
                    postImageIv3.setVisibility(View.INVISIBLE);
                    imageSizeTv.setVisibility(View.GONE);
                    ImageLoader.loadImage(postImageIv1, list.get(0).getPic_thumbnail_url());
                    ImageLoader.loadImage(postImageIv2, list.get(1).getPic_thumbnail_url());
                } else if (list.size() == 3) {
                    postImageIv1.setVisibility(View.VISIBLE);
                    postImageIv2.setVisibility(View.VISIBLE);
                    postImageIv3.setVisibility(View.VISIBLE);
                    imageSizeTv.setVisibility(View.GONE);
                    ImageLoader.loadImage(postImageIv1, list.get(0).getPic_thumbnail_url());
                    ImageLoader.loadImage(postImageIv2, list.get(1).getPic_thumbnail_url());

                    ImageLoader.loadImage(postImageIv3, list.get(2).getPic_thumbnail_url());
                } else {
                    postImageIv1.setVisibility(View.VISIBLE);
                    postImageIv2.setVisibility(View.VISIBLE);
                    postImageIv3.setVisibility(View.VISIBLE);
                    imageSizeTv.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(postImageIv1, list.get(0).getPic_thumbnail_url());
                    ImageLoader.loadImage(postImageIv2, list.get(1).getPic_thumbnail_url());
                    ImageLoader.loadImage(postImageIv3, list.get(2).getPic_thumbnail_url());
                    imageSizeTv.setText(list.size() + "张图");
                }
                break;
            case 1:
                //1张图片
                ImageView postImageIv = helper.getView(R.id.image_iv1);
                // This case reads list.get(0) directly, so items of type 1 must carry at least one
                // image. It loads through the corner-rounding variant of ImageLoader.
                ImageLoader.loadImageWithCorner(postImageIv, list.get(0).getPic_thumbnail_url(), 4);
                break;
        }
    }

    /**
     * Undoes a like that the server did not take: each liked row of this post is unliked again,
     * one count less.
     */
    public void revertLike(String postId) {
        // Scans the whole data list and changes only rows whose post id matches and whose is_zan
        // is 1. Each such row is unliked and its count drops by one, for example "8" becomes "7".
        // The list is refreshed after each match. Rows already unliked are untouched, so a
        // repeated call changes nothing more.
        for (CommunityPoster.DataBean.ItemlistBean item : getData()) {
            if (TextUtils.equals(postId, item.getPosts_id()) && item.getIs_zan() == 1) {
                item.setIs_zan(0);
                item.setZan_total(String.valueOf(Integer.parseInt(item.getZan_total()) - 1));
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置是否显示关注按钮
     *
     * @param showSubscribe
     */
    public void setShowSubscribe(boolean showSubscribe) {
        // Nothing is notified here, so the change shows only on rows bound afterwards.
        this.showSubscribe = showSubscribe;
    }

    /**
     * 设置是否显示话题按钮
     *
     * @param showTopic
     */
    public void setShowTopic(boolean showTopic) {
        // As with the follow setting, rows already on screen keep their topic state until they are
        // rebound.
        this.showTopic = showTopic;
    }
}
