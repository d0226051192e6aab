/*
 * Holds one topic's details, all nullable strings except is_recommend, for LitePal storage and for
 * passing between Android components as a Parcelable. writeToParcel and CREATOR must handle the
 * ten fields in the same order.
 */
package com.evvara.yola.module_social.bean

import android.os.Parcel
import android.os.Parcelable
import org.litepal.crud.LitePalSupport

data class TopicBean(

    var is_recommend: Int = 0,
    val posts_count: String? = null,
    val read_count: String? = null,
    val topic_create_time: String? = null,
    val topic_id: String? = null,
    val topic_intro: String? = null,
    val topic_logo: String? = null,
    val topic_name: String? = null,
    val topic_status: String? = null,
    val user_count: String? = null,
) : LitePalSupport(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are read back by position, so this sequence must match createFromParcel's
        // argument order; null strings are written and read back as null.
        parcel.writeInt(is_recommend)
        parcel.writeString(posts_count)
        parcel.writeString(read_count)
        parcel.writeString(topic_create_time)
        parcel.writeString(topic_id)
        parcel.writeString(topic_intro)
        parcel.writeString(topic_logo)
        parcel.writeString(topic_name)
        parcel.writeString(topic_status)
        parcel.writeString(user_count)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs a static CREATOR field, and naming the companion object CREATOR provides
     * it.
     */
    companion object CREATOR : Parcelable.Creator<TopicBean> {
        override fun createFromParcel(parcel: Parcel): TopicBean {
            return TopicBean(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TopicBean?> {
            // Elements stay null until the caller fills them.
            return arrayOfNulls(size)
        }
    }
}
