/*
 * Holds one country's dialing entry and implements Parcelable by hand so it can pass through a
 * Parcel. writeToParcel and CREATOR must handle the six strings in the same order.
 */
package com.evvara.yola.module_user.bean

import android.os.Parcel
import android.os.Parcelable

data class NationCodeBean(
    val is_hot: String,
    val letter: String,
    val nation_code: String,
    val nation_id: String,
    val nation_name: String,
    val nation_sms: String
) : Parcelable{
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NationCodeBean> {
            // Reads the six fields in constructor order, matching writeToParcel; the !! throws if
            // a read returns null.
            override fun createFromParcel(source: Parcel) = NationCodeBean(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )

            override fun newArray(size: Int): Array<NationCodeBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    /**
     * Any new field must be added here and read back at the same position in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(is_hot)
        writeString(letter)
        writeString(nation_code)
        writeString(nation_id)
        writeString(nation_name)
        writeString(nation_sms)
    }
}
