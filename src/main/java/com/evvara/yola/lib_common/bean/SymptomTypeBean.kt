/*
 * A symptom type with a mutable checked flag, written to and read from Android Parcels in matching
 * order.
 */
package com.evvara.yola.lib_common.bean

import android.os.Parcel
import android.os.Parcelable

data class SymptomTypeBean(
    val type: String,//症状类型
    var checked: Boolean//是否选中
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // checked is stored as 1 or 0.
        parcel.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SymptomTypeBean> {
        override fun createFromParcel(parcel: Parcel): SymptomTypeBean {
            // type must not be null here or the assertion throws; any nonzero int reads back as
            // checked.
            return SymptomTypeBean(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SymptomTypeBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SymptomTypeBean> = Creator()
    }

}
