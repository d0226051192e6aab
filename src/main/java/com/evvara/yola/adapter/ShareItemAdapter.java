/*
 * Binds ShareItem entries into a BaseQuickAdapter list, and convert puts each item's drawable id
 * into icon_iv and its name into name_tv. ShareItem is Parcelable, so it can travel inside a
 * Bundle or another parcel. Its two fields are written and read in the same order: the int first,
 * then the string.
 */
package com.evvara.yola.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.yola.R;

/**
 * The targets of the old share sheet (fragment/ShareFragment): an icon over a name.
 */
public class ShareItemAdapter extends BaseQuickAdapter<ShareItemAdapter.ShareItem, BaseViewHolder> {
    /**
     * The layout must contain an ImageView icon_iv and a TextView name_tv, because convert sets
     * both on every row.
     */
    public ShareItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareItem item) {
        helper.setImageResource(R.id.icon_iv, item.icon)
                .setText(R.id.name_tv, item.name);
    }

    /** Travels in ShareFragment.ShareBean's parcel. */
    public static class ShareItem implements Parcelable {
        private final int icon;
        private final String name;

        public ShareItem(int icon, String name) {
            this.icon = icon;
            this.name = name;
        }

        /**
         * Reads in the order writeToParcel wrote: the icon int, then the name. Changing the order
         * on only one side would misread both fields.
         */
        protected ShareItem(Parcel in) {
            icon = in.readInt();
            name = in.readString();
        }

        public String getName() {
            return name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(icon);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            // 0 because the parcel carries no file descriptors.
            return 0;
        }

        /**
         * Android looks up this static CREATOR field to rebuild ShareItem objects and arrays from
         * a parcel.
         */
        public static final Creator<ShareItem> CREATOR = new Creator<ShareItem>() {
            @Override
            public ShareItem createFromParcel(Parcel in) {
                return new ShareItem(in);
            }

            @Override
            public ShareItem[] newArray(int size) {
                return new ShareItem[size];
            }
        };
    }
}
