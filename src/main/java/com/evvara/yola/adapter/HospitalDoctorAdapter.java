/*
 * Lists the doctors of a hospital. Each row shows an avatar loaded through the shared ImageLoader,
 * the name, title, hospital name and description. Views are cached in a Holder tag and rebound on
 * every getView. Tapping a row opens DoctorInformationActivity with the doctor's id under
 * "doctorId".
 */
package com.evvara.yola.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvara.yola.R;
import com.evvara.yola.activity.DoctorInformationActivity;
import com.evvara.yola.model.HospitalDoctorModel;
import com.evvara.yola.tools.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HospitalDoctorAdapter extends BaseAdapter {

    private List<HospitalDoctorModel> modles;
    private Activity activity;
    private LayoutInflater mInflater;
    private DisplayImageOptions options;
    private ImageLoader mImageLoader;

    public HospitalDoctorAdapter(Activity mActivity, List<HospitalDoctorModel> list) {
        activity = mActivity;
        this.modles = list;
        this.mInflater = mActivity.getLayoutInflater();
        mImageLoader= ImageLoader.getInstance();
        // These general options are replaced by head-image options when the first row is inflated
        // in getView, so avatars load with the latter.
        options=ImageUtils.initImageOptions(options);
    }

    @Override
    public int getCount() {
        return modles != null ? modles.size() : 0;
    }

    @Override
    public HospitalDoctorModel getItem(int position) {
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
            // The current options are passed in and the result kept. This runs each time a new row
            // is inflated, not only once.
            options=ImageUtils.initImageOptionsHeardImage(options);
            convertView = mInflater.inflate(R.layout.item_hospital_doctor, null);
            holder = new Holder();
            holder.headImg = convertView.findViewById(R.id.item_doc_image);
            holder.docName = convertView.findViewById(R.id.item_doc_name);
            holder.docLevel = convertView.findViewById(R.id.item_doc_level);
            holder.docAddress=convertView.findViewById(R.id.item_doc_address);
            holder.docTechnology=convertView.findViewById(R.id.item_doc_technology);
            holder.item=convertView.findViewById(R.id.hospital_doctor_item);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final HospitalDoctorModel modle=getItem(position);
        // The avatar is requested on every bind, so a recycled row gets the current doctor's image
        // rather than the old one.
        mImageLoader.displayImage(modle.doctor_img,holder.headImg,options);
        holder.docName.setText(modle.doctor_name);
        holder.docLevel.setText(modle.doctor_title);
        holder.docAddress.setText(modle.hospital_name);
        // The row's technology field shows the doctor's description text.
        holder.docTechnology.setText(modle.doctor_desc);
        // The listener is set anew on each bind so that a reused row opens the doctor it currently
        // shows.
        holder.item.setOnClickListener(new View.OnClickListener() {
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
        ImageView headImg;
        TextView docName;
        TextView docLevel;
        TextView docAddress;
        TextView docTechnology;
        LinearLayout item;
    }

}
