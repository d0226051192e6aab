/*
 * Holds a platform's display name and drawable resource id, and writes them to a Parcel as a
 * string followed by an int so a list of them can travel inside a parceled ShareBean.
 */
package com.evvara.yola.lib_common.share

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class PlatformBean(
    val name: String,
    @DrawableRes val drawableRes: Int
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(drawableRes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlatformBean> {
        override fun createFromParcel(parcel: Parcel) : PlatformBean {
            // Reads the values in the same order writeToParcel wrote them, and the !! throws if
            // the name comes back null.
            return PlatformBean(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<PlatformBean?> {
            return arrayOfNulls(size)
        }
    }
}
