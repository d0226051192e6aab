/*
 * Represents one test within a report group, including a mutable list of image Uris, and
 * implements Parcelable by hand so it can be passed in a Bundle or Intent. writeToParcel and
 * createFromParcel must agree on the order: five nullable strings, then a flag int, then, only
 * when the flag is non-zero, a count followed by that many Uri parcelables.
 */
package com.evvara.yola.module_hospital.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class GroupTestBean(
    val group_id: String?,
    val group_test_id: String?,
    val test_create_time: String?,
    val test_id: String?,
    val test_name: String?,
    var test_images: MutableList<Uri>?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GroupTestBean> {
        override fun createFromParcel(parcel: Parcel): GroupTestBean {
            return GroupTestBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt() != 0) {
                    true -> {
                        // the image count is written once and used as both capacity and loop count
                        val size = parcel.readInt()
                        ArrayList<Uri>(size).apply {
                            repeat(size) {
                                // The !! assumes that every written entry reads back as a non-null
                                // Uri.
                                this.add(parcel.readParcelable(GroupTestBean::class.java.classLoader)!!)
                            }
                        }
                    }
                    false -> {
                        null
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<GroupTestBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(group_id)
        parcel.writeString(group_test_id)
        parcel.writeString(test_create_time)
        parcel.writeString(test_id)
        parcel.writeString(test_name)
        // Writes flag 1 and then the count, so an empty list writes 1 and 0 and reads back as
        // empty rather than null.
        test_images.let {
            when (it != null) {
                true -> {
                    parcel.writeInt(1)
                    parcel.writeInt(it.size)
                    it.forEach { uri ->
                        parcel.writeParcelable(uri, flags)
                    }
                }
                else -> {
                    parcel.writeInt(0)
                }
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
