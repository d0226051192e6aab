/*
 * Holds one plan item as nullable strings and implements Parcelable by hand. writeToParcel writes
 * all eighteen fields in declaration order, and CREATOR's createFromParcel reads them back by
 * position in that same order; item_status and remind_status are the only mutable fields.
 */
package com.evvara.yola.module_plan.bean

import android.os.Parcel
import android.os.Parcelable

data class PlanItemBean(
    val cate_id: String?,
    val create_time: String?,
    val finish_time: String?,
    val item_action: String?,
    val item_alert: String?,
    val item_icon: String?,
    val item_id: String?,
    val item_minute: String?,
    val item_name: String?,
    var item_status: String?,
    var remind_status: String?,
    val item_tags: String?,
    val item_time: String?,
    val item_tips: String?,
    val item_desc: String?,
    val user_id: String?,
    val user_plan_id: String?,
    val user_plan_item_id: String?
) : Parcelable {

    /**
     * The position of each writeString call fixes the parcel layout, so adding, removing or
     * reordering a field needs the same change in createFromParcel, or values shift into the wrong
     * properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cate_id)
        parcel.writeString(create_time)
        parcel.writeString(finish_time)
        parcel.writeString(item_action)
        parcel.writeString(item_alert)
        parcel.writeString(item_icon)
        parcel.writeString(item_id)
        parcel.writeString(item_minute)
        parcel.writeString(item_name)
        parcel.writeString(item_status)
        parcel.writeString(remind_status)
        parcel.writeString(item_tags)
        parcel.writeString(item_time)
        parcel.writeString(item_tips)
        parcel.writeString(item_desc)
        parcel.writeString(user_id)
        parcel.writeString(user_plan_id)
        parcel.writeString(user_plan_item_id)
    }

    /**
     * Returns 0 because only strings are written and no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PlanItemBean> {
        // Fields are read in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): PlanItemBean {
            // Arguments are positional, so the k-th readString fills the k-th constructor
            // parameter, and a null written by writeString comes back as null.
            return PlanItemBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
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

        /**
         * Supplies an empty array of the right size when the runtime unparcels an array of items.
         */
        override fun newArray(size: Int): Array<PlanItemBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanItemBean> = Creator()
    }
}
