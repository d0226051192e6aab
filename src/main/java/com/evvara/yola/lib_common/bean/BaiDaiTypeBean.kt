/*
 * Parcelable item pairing a type code with a description and a mutable checked flag. Android
 * rebuilds it from a Parcel through CREATOR.
 */
package com.evvara.yola.lib_common.bean

import android.os.Parcel
import android.os.Parcelable

data class BaiDaiTypeBean(
    val type: String,
    val desc: String,
    var checked: Boolean
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them. The !! throws if either string
     * was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(desc)
        // Stores the Boolean as an int. The constructor maps any nonzero value back to true.
        parcel.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaiDaiTypeBean> {
        override fun createFromParcel(parcel: Parcel): BaiDaiTypeBean {
            return BaiDaiTypeBean(parcel)
        }

        override fun newArray(size: Int): Array<BaiDaiTypeBean?> {
            return arrayOfNulls(size)
        }
    }
}
