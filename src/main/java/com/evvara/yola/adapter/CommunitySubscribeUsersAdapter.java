/*
 * Lists users with avatar, nickname and a one-line summary of following, follower and post counts.
 * Each row has a follow button, whose clicks reach the caller through the registered child-click
 * id. The current user's id is captured once at construction and is used to hide the button on the
 * user's own row.
 */
package com.evvara.yola.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.yola.R;
import com.evvara.yola.model.CommunitySubscribeUsers;
import com.evvara.yola.mvp.mvpbase.Globe;

public class CommunitySubscribeUsersAdapter extends BaseQuickAdapter<CommunitySubscribeUsers.DataBean.ItemlistBean, BaseViewHolder> implements LoadMoreModule {
    private String userId = "";

    public CommunitySubscribeUsersAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.subscribe_tv);
        if (Globe.userModle != null) {
            userId = String.valueOf(Globe.userModle.getUser_id());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunitySubscribeUsers.DataBean.ItemlistBean item) {
        //用户头像
        ImageView userHeaderIv = helper.getView(R.id.head_iv);
        ImageLoader.loadImage(userHeaderIv, item.getUser_avatar());
        //名称or昵称
        helper.setText(R.id.name_tv, item.getUser_nickname())
                //信息
                .setText(R.id.info_tv, "关注：" +  item.getUser_subscribe_num() + "   |  粉丝：" + item.getUser_follow_num() + "   |   帖子：" +  item.getUser_posts_num());

        //订阅
        if (userId.equals(item.getUser_id())) {
            // setVisible(false) makes the button invisible but keeps its space in the row.
            helper.setVisible(R.id.subscribe_tv, false);
        } else {
            // The button shows unless the listed user is already followed, where is_subscribe is
            // 1.
            helper.setVisible(R.id.subscribe_tv, item.getIs_subscribe() != 1);
        }
    }
}
