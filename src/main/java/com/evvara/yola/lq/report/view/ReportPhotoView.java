/*
 * A four-column grid of report photos that can also upload the photos added to it, one at a time.
 * In upload mode addData queues new photos in mPhotoQueue and starts the head if no upload is
 * running. The head's file is decoded as a check, compressed by ImageZip and posted to the image
 * upload URL, and the returned imageUrl is stored as its remote path before the next queued photo
 * starts. Any failure drops that photo through skipHead, which then moves on. The Adapter shares
 * mPhotos and draws status overlays in upload mode, or up to four photos with a "+N" badge in
 * display mode.
 */
package com.evvara.yola.lq.report.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.lib_common.activity.ImagePreViewActivity;
import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.lib_common.component.image_zip.ImageZip;
import com.evvara.lib_common.component.image_zip.ImageZipListener;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import okhttp3.Request;

import org.json.JSONObject;

public class ReportPhotoView extends RecyclerView {

    private Adapter mAdapter;
    /**
     * Matches the grid's span count and the literal 4 used when trimming in setData and addData.
     */
    private int mMaxShowSize = 4;
    /**
     * Every photo added, including those still waiting or uploading; the adapter keeps this same
     * list to count hidden photos.
     */
    private List<Photo> mPhotos;
    /**
     * Holds photos not yet uploaded. The head is the one being uploaded, and it is polled after
     * the server answers with success, or dropped from the photos when its file cannot be
     * compressed or sent.
     * isUploadComplete depends on this queue.
     */
    private Queue<Photo> mPhotoQueue = new LinkedList<>();
    private OnClickListener mOnClickListener;
    /**
     * Starts true, so the adapter is built in upload mode until setUpload changes it.
     */
    private boolean upload = true;

    public ReportPhotoView(Context context) {
        super(context);
        init();
    }

    public ReportPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        mPhotos = new ArrayList<>();
        setLayoutManager(new GridLayoutManager(getContext(), 4));
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                outRect.right = 10;
                outRect.bottom = 10;
            }
        });
        // Rebinds from notifyDataSetChanged and replaceData then swap items with no change
        // animation and zero remove, move and change durations.
        if (getItemAnimator() != null) {
            ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
            getItemAnimator().setRemoveDuration(0);
            getItemAnimator().setMoveDuration(0);
            getItemAnimator().setChangeDuration(0);
        }
        setAdapter(mAdapter = new Adapter(R.layout.adapter_report_photo, mMaxShowSize, mPhotos, upload));
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A listener set through setClickListener takes over taps, and the preview is
                // skipped.
                if (mOnClickListener != null){
                    mOnClickListener.onClick(view);
                    return;
                }
                ArrayList<String> paths = new ArrayList<>();
                for (Photo photo : mAdapter.getData()){
                    // The local file is preferred; an empty local path falls back to the remote
                    // URL, so photos that only have a server URL still preview.
                    paths.add(TextUtils.isEmpty(photo.getLocalPath()) ? photo.getRemotePath() : photo.getLocalPath());
                }
                // position indexes paths directly, because both come from the adapter's data in
                // the same order.
                ImagePreViewActivity.toActivity(getContext(), paths, position);
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The delete button is shown only for complete photos in upload mode, so the photo
                // removed here has already left the upload queue.
                Photo photo = mAdapter.getData().get(position);
                mPhotos.remove(photo);
                mAdapter.remove(position);
                // A full rebind redraws the positions and overlays of the remaining cells.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setClickListener(OnClickListener listener){
        mOnClickListener = listener;
    }

    /**
     * The adapter flag takes effect on the next bind, since nothing here refreshes the list.
     */
    public void setUpload(boolean upload){
        this.upload = upload;
        mAdapter.setUpload(upload);
    }

    public void setData(List<Photo> photos){
        setData(photos, true);
    }

    /**
     * Replaces all photos without uploading them. With showMore and more than four photos, the
     * adapter gets only the first four: 6 photos give 4 cells, and the fourth shows "+3".
     * Otherwise all photos are shown.
     */
    public void setData(List<Photo> photos, boolean showMore){
        mPhotos.clear();
        mPhotos.addAll(photos);
        mAdapter.setShowMax(showMore);
        if (showMore){
            if (mPhotos.size() > 4){
                mAdapter.replaceData(mPhotos.subList(0, 4));
            }else {
                mAdapter.replaceData(mPhotos);
            }
        }else {
            mAdapter.replaceData(mPhotos);
        }
    }

    public void addData(List<Photo> photos){
        if (photos == null || photos.isEmpty())return;
        mPhotos.addAll(photos);
        if (upload){
            // Captured before offering: if the queue already held photos, an upload chain is
            // running and will reach the new ones through peek, so no second chain starts.
            boolean idle = mPhotoQueue.isEmpty();
            for (Photo photo : photos){
                photo.setStatus(Status.waiting);
                mPhotoQueue.offer(photo);
            }
            if (idle){
                // The head is marked loading before replaceData so that its first bind shows the
                // spinner; the other new photos stay waiting.
                mPhotoQueue.element().setStatus(Status.loading);
            }
            mAdapter.replaceData(mPhotos);
            if (idle){
                upload(mPhotoQueue.element());
            }
        }else {
            // In display mode only the first four photos go into the adapter.
            if (mPhotos.size() > 4){
                mAdapter.replaceData(mPhotos.subList(0, 4));
            }else {
                mAdapter.replaceData(mPhotos);
            }
        }
    }

    public boolean isUploadComplete(){
        // True when nothing is waiting or uploading, including for a view that never uploaded
        // anything.
        return mPhotoQueue.size() == 0;
    }

    public List<Photo> getPhotos(){
        return mPhotos;
    }

    /**
     * Expects the photo to be the queue head, because both the success path and skipHead poll the
     * head rather than this specific photo.
     */
    private void upload(final Photo photo){
        Bitmap b ;
        try {
            // decodeFile returns null for an unreadable image. getWidth then throws, which lands
            // in the catch and skips to the next photo.
            b = BitmapFactory.decodeFile(photo.getLocalPath());
            b.getWidth();
            ImageZip.getInstance().imageZip(getContext(), photo.getLocalPath(), new ImageZipListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File outFile) {
                    // Posts the compressed file; the response JSON must carry data.imageUrl for
                    // the photo to be marked complete.
                    OkHttpRequestUtil.okPostImage(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_IMAGE_UPDLOAD), outFile, new OkHttpRequestUtil.DataCallBack() {
                        @Override
                        public void requestSuccess(String result) throws Exception {
                            JSONObject object = new JSONObject(result);
                            JSONObject data = object.getJSONObject("data");
                            photo.setRemotePath(data.getString("imageUrl"));
                            photo.setStatus(Status.complete);
                            // The head leaves the queue only after its URL is stored, so
                            // isUploadComplete stays false for the whole upload.
                            mPhotoQueue.poll();
                            mAdapter.notifyDataSetChanged();
                            Photo nextPhoto = mPhotoQueue.peek();
                            if (nextPhoto == null) return;
                            nextPhoto.setStatus(Status.loading);
                            // Starting the next head from inside the callback chain sends photos
                            // strictly one after another.
                            upload(nextPhoto);
                        }

                        @Override
                        public void requestFailure(Request request, IOException e) {
                            // A failed upload drops the head photo, as no network does, so the queue goes on.
                            skipHead();
                        }

                        @Override
                        public void requestNoNet(String code, String msg) {
                            // Without a network nothing is sent: the photo leaves the list, as one
                            // that can't be compressed does, so the queue goes on.
                            skipHead();
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    // A compression failure drops the photo just as an upload failure does.
                    skipHead();
                }
            });
        }catch (Exception e){
            skipHead();
        }
    }

    /**
     * Removes the failed head from both the queue and mPhotos, refreshes the adapter and starts
     * the next queued photo. With A and B queued and A failing, A disappears from the grid while B
     * turns loading and uploads.
     */
    private void skipHead(){
        Photo photo = mPhotoQueue.poll();
        if (photo != null) mPhotos.remove(photo);
        mAdapter.replaceData(mPhotos);
        Photo nextPhoto = mPhotoQueue.peek();
        if (nextPhoto == null) return;
        nextPhoto.setStatus(Status.loading);
        upload(nextPhoto);
    }

    public static class Photo {
        private String localPath;
        private String remotePath;
        /**
         * New photos start as waiting; addData sets this again when it queues them.
         */
        private Status status = Status.waiting;

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public String getRemotePath() {
            return remotePath;
        }

        public void setRemotePath(String remotePath) {
            this.remotePath = remotePath;
        }

        public Status getStatus() {
            return status;
        }

        public void setStatus(Status status){
            this.status = status;
        }
    }

    public enum Status{
        loading,
        waiting,
        complete,
    }

    public static class Adapter extends BaseQuickAdapter<Photo, BaseViewHolder>{

        /**
         * Number of cells shown before the "+N" badge, which sits on cell index mMaxShowSize - 1.
         */
        private int mMaxShowSize;
        /**
         * The same list object as the view's mPhotos, so its size also counts photos the adapter
         * does not hold.
         */
        private List<Photo> mPhotos;
        private boolean mUpload;
        private boolean mShowMax = true;

        Adapter(int layoutResId, int maxShowSize, List<Photo> photos, boolean upload) {
            super(layoutResId);
            this.mMaxShowSize = maxShowSize;
            this.mPhotos = photos;
            this.mUpload = upload;
            // Delete taps reach the item-child listener; the button only shows in upload mode.
            addChildClickViewIds(R.id.delete_layout);
        }
        public void setUpload(boolean upload){
            mUpload = upload;
        }

        public void setShowMax(boolean showMax){
            mShowMax = showMax;
        }

        @Override
        protected void convert(BaseViewHolder helper, Photo item) {
            ImageLoader.loadImage((ImageView) helper.getView(R.id.image_iv), TextUtils.isEmpty(item.getLocalPath()) ? item.getRemotePath() : item.getLocalPath());
            FrameLayout loadingLayout = helper.getView(R.id.loading_layout);
            ProgressBar loadingPb = helper.getView(R.id.loading_pb);
            ConstraintLayout deleteLayout = helper.getView(R.id.delete_layout);
            TextView moreTv = helper.getView(R.id.more_tv);
            // Upload mode: complete shows the delete button with no overlay, loading shows the
            // overlay and spinner, and waiting shows the overlay without a spinner.
            if (mUpload){
                if (item.getStatus() == Status.complete){
                    deleteLayout.setVisibility(View.VISIBLE);
                    loadingPb.setVisibility(View.INVISIBLE);
                    loadingLayout.setVisibility(View.INVISIBLE);
                }else if (item.getStatus() == Status.loading){
                    deleteLayout.setVisibility(View.INVISIBLE);
                    loadingPb.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.VISIBLE);
                }else if (item.getStatus() == Status.waiting){
                    loadingPb.setVisibility(View.INVISIBLE);
                    deleteLayout.setVisibility(View.INVISIBLE);
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }else {
                // Display mode hides every upload control.
                deleteLayout.setVisibility(View.INVISIBLE);
                loadingPb.setVisibility(View.INVISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);
                if (mShowMax){
                    // The badge goes on the last visible cell: with a max of 4 and 7 photos, cell
                    // 3 reads "+4", counting itself plus the three hidden photos.
                    if (mPhotos.size() > mMaxShowSize && helper.getAdapterPosition() == mMaxShowSize - 1){
                        moreTv.setVisibility(View.VISIBLE);
                        moreTv.setText("+"+(mPhotos.size() - mMaxShowSize+1));
                    }else {
                        moreTv.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }
}
