/*
 * Carries a status code, label and image through Android Parcels; writeToParcel and the Creator
 * must handle the same fields in the same order, and status is written after a presence flag so
 * that a null status survives the round trip.
 */
package com.evvara.yola.lib_common.bean

import android.os.Parcel
import android.os.Parcelable

data class PregnantStatusBean(
    var status: Int?,
    var label: String?,
    var image: String?//状态图片
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // a leading flag marks whether status is present
        val status = this.status
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(label)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PregnantStatusBean> {
        override fun createFromParcel(parcel: Parcel): PregnantStatusBean {
            // The first int is the presence flag: nonzero means the next int is the status, so 1
            // then 3 gives status 3, while 0 gives null and no status int is read.
            return PregnantStatusBean(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PregnantStatusBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PregnantStatusBean> = Creator()
    }

}
