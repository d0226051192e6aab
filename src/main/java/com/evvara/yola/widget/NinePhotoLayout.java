/*
 * Shows a list of image paths either as one size-capped image or as a two- or three-column grid,
 * loading each path with Glide. The constructor reads the display size, derives the cell width and
 * the single-image cap from it, then stacks an ImageView and a grid child inside this FrameLayout.
 * setData picks which child is visible and copies the paths into the inner adapter, whose list is
 * also what getData returns. Taps on the single image report position 0, and taps on grid cells
 * report their grid position, both through one OnItemClickListener.
 */
package com.evvara.yola.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evvara.yola.R;
import com.evvara.lib_common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class NinePhotoLayout extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Zero means not yet computed, which is the case init checks for.
     */
    private int mItemWidth;
    private int mItemWhiteSpacing;
    /**
     * Horizontal space outside the grid, subtracted from the screen width before it is divided
     * into cells.
     */
    private int mOtherWhiteSpacing;
    private ImageView mPhotoIv;
    private HeightWrapGridView mPhotoGv;

    private PhotoAdapter mPhotoAdapter;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Maximum width and height in pixels for the single-image case.
     */
    private int mSize;
    //屏幕高宽值
    private Point mPoint;

    public NinePhotoLayout(Context context) {
        this(context, null);
    }

    public NinePhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NinePhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initDefaultAttrs must run first, because init reads mPoint and both spacing values that
        // it sets.
        initDefaultAttrs();
        init();
    }

    private void initDefaultAttrs() {
        mItemWidth = 0;
        mItemWhiteSpacing = DensityUtil.dip2px(getContext() , 4.0F);
        mOtherWhiteSpacing = DensityUtil.dip2px(getContext() , 69.0F);

        // Fills mPoint with the default display size in pixels, which every width calculation
        // below starts from.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            mPoint = new Point();
            wm.getDefaultDisplay().getSize(mPoint);
        }
    }


    private void init() {
        if (mItemWidth == 0) {
            // Three cells with two gaps between them; for example, a width of 1080 with other
            // spacing 207 and gap 12 gives (1080 - 207 - 24) / 3 = 283.
            mItemWidth = (mPoint.x - mOtherWhiteSpacing - mItemWhiteSpacing * 2) / 3;

            // Two cells plus one gap plus a quarter cell; with the numbers above, 566 + 12 + 70 =
            // 648.
            mSize = mItemWidth * 2 + mItemWhiteSpacing + mItemWidth / 4;
        }

        mPhotoIv = new ImageView(getContext());
        mPhotoIv.setClickable(true);
        mPhotoIv.setFocusable(false);
        mPhotoIv.setOnClickListener(this);

        mPhotoGv = new HeightWrapGridView(getContext());
        mPhotoGv.setFocusable(false);
        mPhotoGv.setHorizontalSpacing(mItemWhiteSpacing);
        mPhotoGv.setVerticalSpacing(mItemWhiteSpacing);
        mPhotoGv.setNumColumns(3);
        mPhotoGv.setOnItemClickListener(this);

        mPhotoAdapter = new PhotoAdapter();
        mPhotoGv.setAdapter(mPhotoAdapter);

        // Both children sit at the top-left of the frame, and setData keeps at most one of them
        // visible.
        addView(mPhotoIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mPhotoGv);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The single image is the only path in the list, so its index is always 0.
            mOnItemClickListener.onItemClick(0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    /**
     * 设置九宫格图片
     *
     * @param dataList 图片路径
     */
    public void setData(List<String> dataList) {
        // Null or empty input hides the whole layout and clears the adapter list, so getData then
        // returns an empty list.
        if (dataList == null || dataList.size() == 0) {
            setVisibility(View.GONE);
            mPhotoIv.setVisibility(View.GONE);
            mPhotoGv.setVisibility(View.GONE);
            mPhotoAdapter.getData().clear();

            mPhotoAdapter.notifyDataSetChanged();
        } else if (dataList.size() == 1) {
            setVisibility(View.VISIBLE);
            mPhotoGv.setVisibility(View.GONE);
            // The adapter still receives the one-element list while the grid stays hidden, so
            // getData returns that path.
            mPhotoAdapter.setData(dataList);

            mPhotoIv.setVisibility(View.VISIBLE);
            // Caps the image at mSize in both directions.
            mPhotoIv.setMaxWidth(mSize);
            mPhotoIv.setMaxHeight(mSize);
            Glide.with(getContext()).load(dataList.get(0)).into(mPhotoIv);
        } else {
            setVisibility(View.VISIBLE);
            mPhotoIv.setVisibility(View.GONE);
            mPhotoGv.setVisibility(View.VISIBLE);
            // Two and four paths use two columns, so four paths form a 2x2 block; three, five or
            // more use three columns. With the example numbers, the two-column width is (1080 -
            // 207 - 12) / 2 = 430.
            if (dataList.size() == 2) {
                mPhotoGv.setNumColumns(2);
                mItemWidth = (mPoint.x - mOtherWhiteSpacing - mItemWhiteSpacing) / 2;
            } else if (dataList.size() == 4) {
                mPhotoGv.setNumColumns(2);
                mItemWidth = (mPoint.x - mOtherWhiteSpacing - mItemWhiteSpacing) / 2;
            } else {
                mPhotoGv.setNumColumns(3);
                mItemWidth = (mPoint.x - mOtherWhiteSpacing - mItemWhiteSpacing * 2) / 3;
            }
            mPhotoAdapter.setData(dataList);
        }
    }

    public List<String> getData() {
        return mPhotoAdapter.getData();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private class PhotoAdapter extends BaseAdapter {
        /**
         * Owned by the adapter; setData copies the caller's paths into it rather than keeping the
         * caller's list.
         */
        private List<String> mDataList = new ArrayList<>();

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                // Inflated with no parent; the ViewHolder tag lets recycled views skip the lookup.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_image, null);
                viewHolder = new ViewHolder();
                viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.image_iv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Runs for new and recycled cells alike, so a reused cell is reloaded with its current
            // path.
            Glide.with(getContext()).load(mDataList.get(position)).into(viewHolder.mImageView);

            return convertView;
        }

        public void setData(List<String> dataList) {
            mDataList.clear();
            mDataList.addAll(dataList);
            notifyDataSetChanged();

            // Asks the grid to remeasure, since a new count can change the number of rows and the
            // grid's height.
            mPhotoGv.requestLayout();
        }

        public List<String> getData() {
            // Returns the adapter's own list, not a copy.
            return mDataList;
        }

        class ViewHolder {
            ImageView mImageView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
