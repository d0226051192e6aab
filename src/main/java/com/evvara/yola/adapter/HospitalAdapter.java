/*
 * Lists IVF hospitals with a square image, name, fee, success rate and order count. Row views are
 * cached in a Holder stored as the tag and refreshed on every getView. Tapping a row opens
 * WebActivity on the hospital's detail page, built from a URL prefix plus the hospital id.
 */
package com.evvara.yola.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvara.yola.R;
import com.evvara.yola.activity.WebActivity;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.model.HospitalModel;
import com.evvara.yola.tools.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HospitalAdapter extends BaseAdapter {

    private List<HospitalModel> modles;
    private Activity activity;
    private LayoutInflater mInflater;
    private DisplayImageOptions options;
    private ImageLoader mImageLoader;

    public HospitalAdapter(Activity mActivity, List<HospitalModel> list) {
        activity = mActivity;
        this.modles = list;
        this.mInflater = mActivity.getLayoutInflater();
        mImageLoader= ImageLoader.getInstance();

    }

    @Override
    public int getCount() {
        return modles != null ? modles.size() : 0;
    }

    @Override
    public HospitalModel getItem(int position) {
        return modles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Square image options are created when a row is first inflated and kept for later
            // binds.
            options=ImageUtils.initImageOptions2Suqare(options);
            convertView = mInflater.inflate(R.layout.item_burette_hospital, null);
            holder = new Holder();
            holder.name = convertView.findViewById(R.id.item_hos_name);
            holder.content = convertView.findViewById(R.id.item_hos_content);
            holder.rate=convertView.findViewById(R.id.success_rate_tv);
            holder.order=convertView.findViewById(R.id.order_tv);
            holder.image = convertView.findViewById(R.id.item_hos_image);
            holder.free=convertView.findViewById(R.id.free_tv);
            holder.item=convertView.findViewById(R.id.item_hospital);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final HospitalModel modle = getItem(position);
        holder.name.setText(modle.hospital_name);
        holder.content.setText(modle.hospital_fee);
        mImageLoader.displayImage(modle.hospital_img,holder.image,options);
        // The rate is shown with a percent sign appended, so a value of 45 displays as "45%".
        holder.rate.setText(modle.hospital_success_rate+"%");
        holder.order.setText(modle.hospital_order_count);
        // The listener is replaced on each bind so that a recycled row links to the hospital it
        // now displays.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity, WebActivity.class);
                Bundle bundle=new Bundle();
                // The detail URL is the WEB_HOSPITAL_DETAIL prefix followed by the hospital id, so
                // id 12 gives the prefix plus "12". WebActivity reads it from the "key" extra and
                // shows "试管医院" as its title.
                bundle.putString("key",HttpUrlConstance.WEB_HOSPITAL_DETAIL+modle.hospital_id);
                bundle.putString("title","试管医院");
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    private class Holder {
        TextView free;
        TextView name;
        TextView content;
        TextView rate;
        TextView order;
        ImageView image;
        LinearLayout item;
    }

    private class itemClickLisner implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            v.getId();
        }
    }
}
