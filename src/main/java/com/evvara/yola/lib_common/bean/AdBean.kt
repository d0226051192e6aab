/*
 * Holds one advertisement record as eight string fields. It can be stored through LitePal and
 * supplies its image URL through getImageUrl. It is passed between Android components as a
 * Parcelable, written by writeToParcel and rebuilt by CREATOR in the same field order.
 */
package com.evvara.yola.lib_common.bean

import android.os.Parcel
import android.os.Parcelable
import org.litepal.crud.LitePalSupport

data class AdBean(
        val ad_id: String,                     //广告ID
        val ad_img: String,                    //广告图片
        val ad_link: String,                   //广告链接
        val ad_position: String,               //广告位置
        val ad_status: String,                 //广告状态
        val ad_title: String,                  //广告标题
        val ad_type: String,                   //广告类型
        val create_time: String                //创建时间
):LitePalSupport(),BannerDataInterface,Parcelable {

        /**
         * Returns ad_img unchanged as the image URL for BannerDataInterface callers.
         */
        override fun getImageUrl(): String = ad_img

        override fun describeContents(): Int {
                return 0
        }

        /**
         * Writes the eight fields in declaration order. createFromParcel reads them back by
         * position, so any field change must be made in both places.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(ad_id)
                parcel.writeString(ad_img)
                parcel.writeString(ad_link)
                parcel.writeString(ad_position)
                parcel.writeString(ad_status)
                parcel.writeString(ad_title)
                parcel.writeString(ad_type)
                parcel.writeString(create_time)
        }

        companion object CREATOR : Parcelable.Creator<AdBean> {
                override fun createFromParcel(parcel: Parcel): AdBean {
                        // Arguments are evaluated left to right, so each readString takes the next
                        // field in write order. A null string in the parcel makes !! throw
                        // NullPointerException.
                        return AdBean(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                                parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<AdBean?> {
                        return arrayOfNulls(size)
                }
        }
}
