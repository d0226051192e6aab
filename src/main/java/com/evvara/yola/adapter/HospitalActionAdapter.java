/*
 * Shows a list of hospital actions, each with a name and an image loaded through the shared
 * ImageLoader. Row views are cached in a Holder tag. Tapping a row passes the action's type and
 * link to CommonUtil.navActionJump, which decides where to go.
 */
package com.evvara.yola.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvara.yola.R;
import com.evvara.yola.model.ActionModle;
import com.evvara.yola.tools.CommonUtil;
import com.evvara.yola.tools.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HospitalActionAdapter extends BaseAdapter {

    private List<ActionModle> modles;
    private Activity activity;
    private LayoutInflater mInflater;
    private DisplayImageOptions options;
    private ImageLoader mImageLoader;

    public HospitalActionAdapter(Activity mActivity, List<ActionModle> list) {
        activity = mActivity;
        this.modles = list;
        this.mInflater = mActivity.getLayoutInflater();
        mImageLoader= ImageLoader.getInstance();
        // Image options are built once here and shared by every row, unlike the sibling adapters,
        // which build them on first inflate.
        options=ImageUtils.initImageOptions(options);
    }

    @Override
    public int getCount() {
        return modles != null ? modles.size() : 0;
    }

    @Override
    public ActionModle getItem(int position) {
        return modles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the Holder stored
        // in the tag is reused, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_action_hospital, null);
            holder = new Holder();
            holder.text = convertView.findViewById(R.id.item_action_name);
            holder.img = convertView.findViewById(R.id.item_action_img);
            holder.item=convertView.findViewById(R.id.item_action_hospital);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final ActionModle modle = getItem(position);
        holder.text.setText(modle.getName());
        mImageLoader.displayImage(modle.getImg(),holder.img,options);
        holder.text.setText(modle.getName());
        // The listener is set again on every bind so that a recycled row triggers the action it
        // currently shows.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is delegated entirely to CommonUtil. This adapter only passes the
                // model's type and link through.
                CommonUtil.navActionJump(activity,modle.getType(),modle.getLink());
            }
        });

        return convertView;
    }

    private class Holder {
       TextView text;
       ImageView img;
       LinearLayout item;
    }
}
