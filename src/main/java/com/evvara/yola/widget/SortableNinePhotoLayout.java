/*
 * Grid of photo cells built on a RecyclerView: up to mMaxItemCount photos (default 9, in 3
 * columns), plus a trailing "add" cell while below that limit. The photo list lives in the inner
 * PhotoAdapter, and the public data methods pass straight through to it. ItemTouchHelperCallback
 * lets a long-press drag reorder entries in that same list, but only when there are at least two
 * photos and none is still waiting or uploading. Taps on the add cell or a photo, long presses and
 * deletes go to the NinePhotoLayoutListener, which receives the live list. Cell size is computed
 * once from the screen width.
 */
package com.evvara.yola.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvara.yola.R;
import com.evvara.yola.adapter.GridSpaceDivider;
import com.evvara.lib_common.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 继承RecyclerView实现的，可排序的九宫格照片控件
 */
public class SortableNinePhotoLayout extends RecyclerView {
    private PhotoAdapter mPhotoAdapter;
    /**
     * Side length in pixels of every square cell, computed once in initDefaultAttrs.
     */
    private int mItemWidth;
    private int mItemSpace;
    private int mItemSpanCount;
    private int mDeleteDrawableResId;
    private int mPlusDrawableResId;
    /**
     * Filled with the display size in the constructor; initDefaultAttrs reads its x.
     */
    private Point mPoint = new Point();
    private int mMaxItemCount;
    private NinePhotoLayoutListener mNinePhotoLayoutListener;

    public SortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public SortableNinePhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: the display size must be read before initDefaultAttrs computes
     * mItemWidth, and the span count and spacing must be set before afterInitDefaultAndCustomAttrs
     * builds the layout manager and divider.
     */
    public SortableNinePhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(mPoint);
        initDefaultAttrs();
        afterInitDefaultAndCustomAttrs();
    }

    private void initDefaultAttrs() {
        mDeleteDrawableResId = R.drawable.bga_pp_ic_delete;
        mMaxItemCount = 9;
        mItemSpanCount = 3;
        mItemSpace = DensityUtil.dip2px(getContext(), 4);
        // Screen width minus a 10dp margin on each side and one spacing per column, split across
        // the columns with integer division. For a 1080px screen at density 3: (1080 - 60 - 36) /
        // 3 = 328px.
        mItemWidth = (mPoint.x - DensityUtil.dip2px(getContext(), 10) * 2 - mItemSpace * mItemSpanCount) / mItemSpanCount;
        mPlusDrawableResId = R.drawable.bga_pp_ic_plus;
    }

    /**
     * Does not refresh the grid by itself; getItemCount and isPlusItem use the new limit on the
     * next bind. Entries already above the limit are kept, and the add cell is simply not shown.
     */
    public void setMaxItemCount(int maxItemCount) {
        mMaxItemCount = maxItemCount;
    }

    public int getMaxItemCount() {
        return mMaxItemCount;
    }

    /**
     * 初始化默认属性和自定义属性之后的组件设置
     */
    private void afterInitDefaultAndCustomAttrs() {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setNestedScrollingEnabled(false);
        setFocusable(false);
        new ItemTouchHelper(new ItemTouchHelperCallback()).attachToRecyclerView(this);
        setLayoutManager(new GridLayoutManager(getContext(), mItemSpanCount));
        addItemDecoration(new GridSpaceDivider(mItemSpace / 2));
        mPhotoAdapter = new PhotoAdapter();
        setAdapter(mPhotoAdapter);
    }

    public void addData(ArrayList<Photo> photos) {
        mPhotoAdapter.addData(photos);
    }

    public void addData(Photo photo) {
        mPhotoAdapter.addData(photo);
    }

    /**
     * The adapter keeps the given list object itself (null becomes a new empty list), so drags and
     * deletes change the caller's list too.
     */
    public void setData(ArrayList<Photo> photos) {
        mPhotoAdapter.setData(photos);
    }

    public ArrayList<Photo> getData() {
        // Returns the live list, not a copy.
        return mPhotoAdapter.getData();
    }

    /**
     * 刷新列表
     */
    public void notifyDataSetChanged() {
        mPhotoAdapter.notifyDataSetChanged();
    }

    public void setNinePhotoLayoutListener(NinePhotoLayoutListener ninePhotoLayoutListener) {
        mNinePhotoLayoutListener = ninePhotoLayoutListener;
    }

    public interface NinePhotoLayoutListener {
        void onClickAddNinePhotoItem(int position, ArrayList<Photo> photos);

        void onClickNinePhotoItem(int position, ArrayList<Photo> photos);

        void onMoveStartItem(int position, ArrayList<Photo> photos);

        void onDeletePhotoItem(int position, Photo photo);
    }

    /**
     * One grid entry: local and/or remote path plus an upload state that controls the cell's
     * overlay.
     */
    public static class Photo {
        public enum State {
            waiting, uploading, complete
        }

        private State state;
        private String localPath;
        private String remotePath;
        private File localZipFile;

        /**
         * A photo already on the server (its remote path is set next): complete.
         */
        public Photo() {
            this.state = State.complete;
        }

        /**
         * A photo picked from local storage starts as waiting.
         */
        public Photo(String localPath) {
            this.state = State.waiting;
            this.localPath = localPath;
        }

        public State getState() {
            return state;
        }
        public void setState(State state) {
            this.state = state;
        }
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
        public File getLocalZipFile() {
            return localZipFile;
        }
        public void setLocalZipFile(File localZipFile) {
            this.localZipFile = localZipFile;
        }
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
        private ArrayList<Photo> data = new ArrayList<>();

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_custom_nine_photo_layout, parent, false);
            return new PhotoViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int position) {
            // Clearing Glide first stops a load still pending on a recycled view from replacing
            // the plus icon.
            if (isPlusItem(position)) {
                holder.deleteIv.setVisibility(INVISIBLE);
                Glide.with(getContext()).clear(holder.photoIv);
                holder.photoIv.setImageResource(mPlusDrawableResId);
                holder.loadingLayout.setVisibility(INVISIBLE);
            } else {
                Photo photo = data.get(position);
                holder.deleteIv.setVisibility(VISIBLE);
                holder.deleteIv.setImageResource(mDeleteDrawableResId);
                // The local path is preferred; the remote path is used when the local one is null
                // or empty.
                String path = TextUtils.isEmpty(photo.getLocalPath()) ? photo.getRemotePath() : photo.getLocalPath();
                Glide.with(getContext())
                        .load(path)
                        .into(holder.photoIv);

                // Waiting shows the overlay without the spinner, uploading shows both, complete
                // hides both.
                switch (photo.getState()) {
                    case waiting:
                        holder.loadingLayout.setVisibility(VISIBLE);
                        holder.loadingPb.setVisibility(INVISIBLE);
                        break;
                    case uploading:
                        holder.loadingLayout.setVisibility(VISIBLE);
                        holder.loadingPb.setVisibility(VISIBLE);
                        break;
                    case complete:
                        holder.loadingLayout.setVisibility(INVISIBLE);
                        holder.loadingPb.setVisibility(INVISIBLE);
                        break;
                }
            }

            // Forces every cell, including the add cell, to an mItemWidth square.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = mItemWidth;
            layoutParams.height = mItemWidth;
            holder.itemView.setLayoutParams(layoutParams);

            // These lambdas capture the bind-time position, so they stay correct only because
            // deletes and the end of a drag trigger a full rebind.
            holder.itemView.setOnClickListener(view -> {
                if (isPlusItem(position)) {
                    if (mNinePhotoLayoutListener != null) {
                        mNinePhotoLayoutListener.onClickAddNinePhotoItem(position, data);
                    }
                } else {
                    // A scale above 1 means the cell is lifted by a drag (see onSelectedChanged),
                    // so taps during a drag are ignored.
                    if (mNinePhotoLayoutListener != null && holder.itemView.getScaleX() <= 1) {
                        mNinePhotoLayoutListener.onClickNinePhotoItem(position, data);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(view -> {
                if (!isPlusItem(position)) {
                    if (mNinePhotoLayoutListener != null && holder.itemView.getScaleX() <= 1) {
                        mNinePhotoLayoutListener.onMoveStartItem(position, data);
                    }
                }

                // Returning false leaves the long click not consumed.
                return false;
            });
            // The listener sees the photo before removal, while data.get(position) is still valid.
            // Removal happens even with no listener or while scaled.
            holder.deleteIv.setOnClickListener(view -> {
                if (mNinePhotoLayoutListener != null && holder.itemView.getScaleX() <= 1) {
                    mNinePhotoLayoutListener.onDeletePhotoItem(position, data.get(position));
                }
                data.remove(position);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            // One extra cell for "add" while below the limit. With a limit of 9, 4 photos give 5
            // cells and 9 photos give 9.
            return data.size() < mMaxItemCount ? data.size() + 1 : data.size();
        }

        class PhotoViewHolder extends RecyclerView.ViewHolder {
            ImageView photoIv;
            ImageView deleteIv;
            FrameLayout loadingLayout;
            ProgressBar loadingPb;

            PhotoViewHolder(View itemView) {
                super(itemView);
                photoIv = itemView.findViewById(R.id.photo_iv);
                deleteIv = itemView.findViewById(R.id.delete_iv);
                loadingLayout = itemView.findViewById(R.id.loading_layout);
                loadingPb = itemView.findViewById(R.id.loading_pb);
            }
        }

        public void addData(ArrayList<Photo> photos) {
            data.addAll(photos);
            notifyDataSetChanged();
        }

        public void addData(Photo photo) {
            data.add(photo);
            notifyDataSetChanged();
        }

        public ArrayList<Photo> getData() {
            return data;
        }

        public void setData(ArrayList<Photo> photos) {
            data = photos == null ? new ArrayList<>() : photos;
            notifyDataSetChanged();
        }

        boolean isPlusItem(int position) {
            // Only the last position is the add cell, and only while the list is below the limit.
            return data.size() < mMaxItemCount && position == getItemCount() - 1;
        }

    }

    private class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
        @Override
        public boolean isLongPressDragEnabled() {
            // 当存在两个以上条目的时候，才能开启拖拽功能
            return mPhotoAdapter.getData().size() > 1 && !hasUploadingPhoto();
        }

        /**
         * Waiting counts as well as uploading, so dragging stays off until every photo is
         * complete.
         */
        private boolean hasUploadingPhoto() {
            for (Photo photo : mPhotoAdapter.getData()) {
                if (photo.getState() == Photo.State.uploading || photo.getState() == Photo.State.waiting) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            // 禁用滑动
            return false;
        }

        /**
         * 设置支持的拖拽和滑动的方向
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // 占位的添加图片条目不需要拖动
            int dragFlags = mPhotoAdapter.isPlusItem(viewHolder.getAdapterPosition()) ? 0 : ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            // 不需要滑动
            int swipeFlags = 0;
            // The add cell gets no drag directions, so it cannot be picked up.
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        /**
         * 拖拽过程中回调
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
            // 1.不同类型不允许拖动
            // 2.交换的双方有占位的添加图片条目，不能拖动
            if (srcViewHolder.getItemViewType() != targetViewHolder.getItemViewType() || mPhotoAdapter.isPlusItem(targetViewHolder.getAdapterPosition())) {
                return false;
            }

            // Adjacent swaps carry the dragged entry to toPosition and shift the entries between
            // by one, which matches notifyItemMoved. From 0 to 2: [A,B,C] → [B,A,C] → [B,C,A].
            int fromPosition = srcViewHolder.getAdapterPosition();
            int toPosition = targetViewHolder.getAdapterPosition();
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mPhotoAdapter.getData(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mPhotoAdapter.getData(), i, i - 1);
                }
            }
            mPhotoAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        /**
         * 选中状态更改
         */
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // 不为空闲状态时
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                // The 1.2 scale marks the lifted cell; the click, long-click and delete handlers
                // check it.
                viewHolder.itemView.setScaleX(1.2f);
                viewHolder.itemView.setScaleY(1.2f);
                ((PhotoAdapter.PhotoViewHolder) viewHolder).photoIv.setColorFilter(Color.parseColor("#4D000000"));
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        /**
         * 拖动释放后状态恢复
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setScaleX(1.0f);
            viewHolder.itemView.setScaleY(1.0f);
            ((PhotoAdapter.PhotoViewHolder) viewHolder).photoIv.setColorFilter(null);
            // A full rebind after the drop refreshes the positions captured by each cell's click
            // lambdas.
            mPhotoAdapter.notifyDataSetChanged();
            super.clearView(recyclerView, viewHolder);
        }

        /**
         * Swiping is turned off by isItemViewSwipeEnabled and zero swipe flags, so this has
         * nothing to handle.
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }
    }
}
