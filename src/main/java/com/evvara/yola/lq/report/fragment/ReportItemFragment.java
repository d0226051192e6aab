/*
 * Shows a vertical list of report tests passed in as arguments, with a ReportPhotoView in each
 * row, and gathers the photos attached to those rows. onCreateView runs initView before initData
 * because initData writes into the adapter that initView creates. An item-child click on a row
 * opens a bottom sheet offering the album (up to nine images) or the camera. The picked files
 * become Photo objects appended to that row's photo view. getData later reads each row's photo
 * view back by position and returns the photos per test id, plus whether every upload has
 * finished.
 */
package com.evvara.yola.lq.report.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evvara.lib_common.component.image_pick.WeChatPresenter;
import com.evvara.lib_common.view.BottomItemSelectView;
import com.evvara.yola.R;
import com.evvara.yola.lq.report.adapter.ReportItemAdapter;
import com.evvara.yola.lq.report.bean.ReportItem;
import com.evvara.yola.lq.report.view.ReportPhotoView;
import com.evvara.lib_common.util.DensityUtil;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.util.ArrayList;
import java.util.List;

public class ReportItemFragment extends Fragment {

    private RecyclerView mRecyclerView;
    /**
     * Stays null until onCreateView runs initView; getData depends on checking it for null.
     */
    private ReportItemAdapter mAdapter;

    /**
     * Stores the tests under the "tests" key that initData reads back; putParcelableArrayList
     * requires the GroupTest objects to be Parcelable.
     */
    public static ReportItemFragment newInstance(ArrayList<ReportItem.DataBean.GroupTest> tests) {
        ReportItemFragment fragment = new ReportItemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("tests", tests);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_report_item, container,false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mAdapter = new ReportItemAdapter(R.layout.adapter_report_item);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        // Gap in pixels, from 13dp converted by DensityUtil; it is used once above the first row
        // and twice below the last.
        final int space = DensityUtil.dip2px(getContext(), 13);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = params.getViewLayoutPosition();
                // getAdapter can be null while decorations run; the count then falls back to 0,
                // and count - 1 = -1 matches no position.
                int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
                // The first-row branch wins over the last-row branch, so a single row (position 0
                // is also count - 1) gets only the top gap. With three rows, row 0 gets space on
                // top, row 2 gets 0 on top and 2 * space below, and row 1 gets no offset.
                if (position == 0){
                    outRect.top = space;
                }else if (position == count - 1){
                    outRect.top = 0;
                    outRect.bottom = space * 2;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The callbacks below use this final reference; it is null when the adapter cannot
                // find the row's holder, and each callback checks for that.
                final ReportPhotoView photoView = (ReportPhotoView) adapter.getViewByPosition(position, R.id.photo_layout);
                new BottomItemSelectView(getActivity())
                        .setShowTitle(false)
                        .setItems("从手机相册选择","拍照")
                        .setItemClickListener(new BottomItemSelectView.ItemClickListener() {
                            @Override
                            public void onItemClick(int i, String item) {
                                // Index 0 is the first item, the album; index 1 is the camera.
                                if (i == 0){
                                    // Each pick takes at most nine images, but picks are appended,
                                    // so a row can collect more than nine across several picks.
                                    ImagePicker.withMulti(new WeChatPresenter())//指定presenter
                                            .setMaxCount(9)
                                            .filterMimeTypes(MimeType.ofVideo())
                                            .pick(getActivity(), new OnImagePickCompleteListener2() {
                                                @Override
                                                public void onImagePickComplete(ArrayList<ImageItem> items) {
                                                    // A cancelled or empty pick returns early, so
                                                    // photos.get(0) below never runs on an empty list.
                                                    if (items == null || items.isEmpty())return;
                                                    List<ReportPhotoView.Photo> photos = new ArrayList<>();
                                                    for (ImageItem item : items){
                                                        ReportPhotoView.Photo photo = new ReportPhotoView.Photo();
                                                        photo.setLocalPath(item.getPath());
                                                        photos.add(photo);
                                                    }
                                                    photos.get(0).setStatus(ReportPhotoView.Status.loading);
                                                    if (photoView != null){
                                                        // addData appends these to the row's photos and, in
                                                        // upload mode, queues them for upload.
                                                        photoView.addData(photos);
                                                    }
                                                }

                                                @Override
                                                public void onPickFailed(PickerError error) {

                                                }
                                            });
                                }else if (i == 1){
                                    // The camera result goes to the same kind of callback and is
                                    // turned into Photos exactly as the album pick is.
                                    ImagePicker.takePhoto(getActivity(),
                                            null,
                                            false,
                                            new OnImagePickCompleteListener2() {
                                                @Override
                                                public void onImagePickComplete(ArrayList<ImageItem> items) {
                                                    if (items == null || items.isEmpty())return;
                                                    List<ReportPhotoView.Photo> photos = new ArrayList<>();
                                                    for (ImageItem item : items){
                                                        ReportPhotoView.Photo photo = new ReportPhotoView.Photo();
                                                        photo.setLocalPath(item.getPath());
                                                        photos.add(photo);
                                                    }
                                                    photos.get(0).setStatus(ReportPhotoView.Status.loading);
                                                    if (photoView != null){
                                                        photoView.addData(photos);
                                                    }
                                                }

                                                @Override
                                                public void onPickFailed(PickerError error) {

                                                }
                                            });
                                }
                            }
                        })
                        .show();
            }
        });

    }

    /**
     * Reads back the list stored by newInstance; if the arguments or the key are missing, the
     * adapter stays empty.
     */
    private void initData(){
        if (getArguments() != null){
            ArrayList<ReportItem.DataBean.GroupTest> tests = getArguments().getParcelableArrayList("tests");
            if (tests != null){
                mAdapter.replaceData(tests);
            }
        }
    }

    /**
     * Builds a snapshot for submission with one ReportImage per row whose photo view is found and
     * non-empty, tagged with that row's test id. isComplete starts true and turns false if any
     * such row still has photos queued for upload. Rows skipped for having no view or no photos
     * leave it unchanged.
     */
    public ReportData getData(){
        ReportData data = new ReportData();
        data.setComplete(true);
        List<ReportImage> reportImages = new ArrayList<>();
        data.setReportImages(reportImages);
        // A tab the pager has not built yet has no rows.
        if (mAdapter == null) return data;
        for (int i = 0; i < mAdapter.getData().size(); i++){
            ReportItem.DataBean.GroupTest test = mAdapter.getData().get(i);
            // Only rows whose view holder the adapter can find by position are read; any other row
            // counts as having no photos.
            ReportPhotoView photoView = (ReportPhotoView) mAdapter.getViewByPosition(i, R.id.photo_layout);
            if (photoView == null || photoView.getPhotos().isEmpty())continue;
            ReportImage reportImage = new ReportImage();
            reportImage.setTestId(test.getTest_id());
            // The view's own photo list is stored, not a copy, so later additions or deletions in
            // that view show up in this ReportImage.
            reportImage.setPhotos(photoView.getPhotos());
            if (!photoView.isUploadComplete()){
                data.setComplete(false);
            }
            reportImages.add(reportImage);
        }
        return data;
    }

    /**
     * Result of getData: reportImages is set to a list (possibly empty) before any row is read.
     */
    public static class ReportData{
        public boolean isComplete;
        public List<ReportImage> reportImages;

        public boolean isComplete() {
            return isComplete;
        }

        public void setComplete(boolean complete) {
            isComplete = complete;
        }

        public List<ReportImage> getReportImages() {
            return reportImages;
        }

        public void setReportImages(List<ReportImage> reportImages) {
            this.reportImages = reportImages;
        }
    }

    /**
     * testId comes from the row's GroupTest, and photos holds the local paths plus, once uploaded,
     * the remote paths.
     */
    public static class ReportImage{
        public String testId;
        public List<ReportPhotoView.Photo> photos;

        public String getTestId() {
            return testId;
        }

        public void setTestId(String testId) {
            this.testId = testId;
        }

        public List<ReportPhotoView.Photo> getPhotos() {
            return photos;
        }

        public void setPhotos(List<ReportPhotoView.Photo> photos) {
            this.photos = photos;
        }
    }
}
