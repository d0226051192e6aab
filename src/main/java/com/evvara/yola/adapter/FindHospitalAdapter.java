/*
 * Renders hospital search results. Each row shows the name, level, address and phone, a square
 * image loaded through the shared ImageLoader, and a grid of labels split from a comma-separated
 * string. Row views are cached in a Holder tag and rebound on every getView. Tapping a row opens
 * HospitalInformationActivity with the hospital's id.
 */
package com.evvara.yola.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvara.yola.R;
import com.evvara.yola.activity.HospitalInformationActivity;
import com.evvara.yola.model.FindHospitalModel;
import com.evvara.yola.tools.ImageUtils;
import com.evvara.yola.widget.NoScrollGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FindHospitalAdapter extends BaseAdapter {

    /**
     * Reassigned on every bind; it refers only to the label adapter of the row bound last.
     */
    private LabelAdapter adapter;
    private List<FindHospitalModel> modles;
    private Activity activity;
    private LayoutInflater mInflater;
    private DisplayImageOptions options;
    private ImageLoader mImageLoader;

    public FindHospitalAdapter(Activity mactivity, List<FindHospitalModel> list) {
        this.activity = mactivity;
        this.modles = list;
        this.mInflater = mactivity.getLayoutInflater();
        mImageLoader = ImageLoader.getInstance();

    }

    @Override
    public int getCount() {
        return modles != null ? modles.size() : 0;
    }

    @Override
    public FindHospitalModel getItem(int position) {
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
            // Square image options are built only when a row is inflated, then reused for every
            // bind.
            options = ImageUtils.initImageOptions2Suqare(options);
            convertView = mInflater.inflate(R.layout.item_find_hospital, null);
            holder = new Holder();
            holder.name = convertView.findViewById(R.id.item_hos_name);
            holder.level = convertView.findViewById(R.id.item_hos_level);
            holder.address = convertView.findViewById(R.id.item_hos_address);
            holder.phone = convertView.findViewById(R.id.item_hos_phone);
            holder.image = convertView.findViewById(R.id.item_hos_image);
            holder.layout = convertView.findViewById(R.id.item_hos_layout);
            holder.gridView = convertView.findViewById(R.id.gridview);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final FindHospitalModel modle = getItem(position);
        holder.name.setText(modle.hospital_name);
        holder.level.setText(modle.hospital_level);
        holder.address.setText(modle.hospital_address);
        holder.phone.setText(modle.hospital_tel);
        // The label list is recreated per bind, so labels from a recycled row's earlier hospital
        // are never carried over.
        final List<String> selects = new ArrayList<>();
        if (!TextUtils.isEmpty(modle.hospital_label)) {
            if (modle.hospital_label.contains(",")) {

                // For example, "Public,Grade A" gives two labels. A value without a comma becomes
                // a single label.
                selects.addAll(Arrays.asList(modle.hospital_label.split(",")));
            } else {
                selects.add(modle.hospital_label);
            }
            Log.e("selects", "getView selects: " + new Gson().toJson(selects));

        }
        // When hospital_label is empty, an empty adapter is set, which blanks the grid of a reused
        // row.
        adapter = new LabelAdapter(activity, selects);
        holder.gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mImageLoader.displayImage(modle.hospital_img, holder.image, options);
        // A new listener is set on each bind so that the click uses the hospital now shown in the
        // row, not the one bound first.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HospitalInformationActivity.class);
                intent.putExtra("hospitalId", modle.hospital_id);
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    private class Holder {
        TextView name;
        TextView level;
        TextView address;
        TextView phone;
        ImageView image;
        LinearLayout labelLayout;
        LinearLayout layout;
        NoScrollGridView gridView;
    }

    private class itemClickLisner implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            v.getId();
        }
    }
}
