/*
 * Renders doctor search results. Each row shows an avatar loaded through the shared ImageLoader,
 * the name, title, department and hospital, plus a grid of skill labels split from a
 * comma-separated string. Views are cached in a Holder stored as the row tag and rebound on every
 * getView. Tapping a row opens DoctorInformationActivity with the doctor's id.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvara.yola.R;
import com.evvara.yola.activity.DoctorInformationActivity;
import com.evvara.yola.model.FindDoctorsModel;
import com.evvara.yola.tools.ImageUtils;
import com.evvara.yola.widget.CircleImageView;
import com.evvara.yola.widget.NoScrollGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FindDoctorsAdapter extends BaseAdapter {

    /**
     * This is overwritten on every getView, so it holds only the label adapter of the row bound
     * most recently.
     */
    private LabelAdapter adapter;
    private List<FindDoctorsModel> modles;
    private Activity activity;
    private LayoutInflater mInflater;
    private DisplayImageOptions options;
    private ImageLoader mImageLoader;

    public FindDoctorsAdapter(Activity mActivity, List<FindDoctorsModel> list) {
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
    public FindDoctorsModel getItem(int position) {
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
            // options is assigned only when a new row is inflated. The current value is passed in
            // and the returned one kept.
            options= ImageUtils.initImageOptionsHeardImage(options);
            convertView = mInflater.inflate(R.layout.item_find_doctor, null);
            holder = new Holder();
            holder.name = convertView.findViewById(R.id.item_doc_name);
            holder.level = convertView.findViewById(R.id.item_doc_level);
            holder.department = convertView.findViewById(R.id.item_doc_department);
            holder.address = convertView.findViewById(R.id.item_doc_address);
            holder.image = convertView.findViewById(R.id.item_doc_image);
            holder.layout = convertView.findViewById(R.id.item_doctor_layout);
            holder.gridView = convertView.findViewById(R.id.gridview);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final FindDoctorsModel modle = getItem(position);
        mImageLoader.displayImage(modle.doctor_img,holder.image,options);
        holder.name.setText(modle.doctor_name);
        holder.level.setText(modle.doctor_title);
        holder.department.setText(modle.department_name);
        holder.address.setText(modle.hospital_name);
        // A fresh list is built on each bind, so a recycled row never keeps the previous doctor's
        // skills.
        final List<String> selects = new ArrayList<>();
        if (!TextUtils.isEmpty(modle.doctor_skills)) {
            if (modle.doctor_skills.contains(",")) {
                // For example, "IVF,ICSI" becomes ["IVF","ICSI"]. split drops trailing empty
                // pieces but keeps empty ones in the middle, so "a,,b" yields three labels.
                selects.addAll(Arrays.asList(modle.doctor_skills.split(",")));
            } else {
                selects.add(modle.doctor_skills);
            }
            Log.e("selects", "getView selects: " + new Gson().toJson(selects));
            holder.gridView.setAdapter(new LabelAdapter(activity, selects));
        }
        // With no skills, this sets an empty LabelAdapter, which clears labels left over on a
        // recycled row.
        adapter = new LabelAdapter(activity, selects);
        holder.gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The listener is replaced on each bind so that a recycled row opens the doctor it
        // currently shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DoctorInformationActivity.class);
                intent.putExtra("doctorId", modle.doctor_id);
                activity.startActivity(intent);
            }
        });


        return convertView;
    }

    private class Holder {
        TextView name;
        TextView level;
        TextView department;
        TextView address;
        CircleImageView image;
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
