/*
 * Binds one test row of the detail screen: the test's name and a strip of that test's images. Each
 * TestImgsBean contributes its test_img path as a remote Photo. The list goes to ReportPhotoView
 * with false as the second argument, the same call the detail screen uses for its reply images.
 */
package com.evvara.yola.lq.report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.yola.R;
import com.evvara.yola.lq.report.bean.ReportDetailBean;
import com.evvara.yola.lq.report.bean.TestImgsBean;
import com.evvara.yola.lq.report.view.ReportPhotoView;

import java.util.ArrayList;

public class ReportDetailAdapter extends BaseQuickAdapter<ReportDetailBean.DataBean.ItemsBean, BaseViewHolder> {

    public ReportDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportDetailBean.DataBean.ItemsBean item) {
        helper.setText(R.id.name_tv, item.getTest_name());

        ReportPhotoView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setUpload(false);
        ArrayList<ReportPhotoView.Photo> remotePath = new ArrayList<>();
        for (TestImgsBean img : item.getTest_imgs()) {
            ReportPhotoView.Photo photo = new ReportPhotoView.Photo();
            photo.setRemotePath(img.getTest_img());
            remotePath.add(photo);
        }
        recyclerView.setData(remotePath, false);
    }
}
