/*
 * Carries everything one share action needs, and writes it to a Parcel field by field in a fixed
 * order that createFromParcel reads back in exactly the same order. Each nullable non-string field
 * is preceded by an int flag, 0 for absent and 1 for present. The platform list also writes its
 * size before its entries so the reader knows how many to read. Any change to one side must be
 * mirrored on the other, or every later field is read from the wrong position.
 */
package com.evvara.yola.lib_common.share

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ShareBean(
    var shareType: ShareType,
    var title: String? = null,
    var description: String? = null,
    var thumbUrl: String? = null,
    var imageUrl: String? = null,
    var imageBitmap: Bitmap? = null,
    var webUrl: String? = null,
    var miniProgramUrl: String? = null,
    var extraPlatforms: List<PlatformBean>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored by enum constant name, and createFromParcel rebuilds it with valueOf, which
        // throws if no constant has that name.
        parcel.writeString(shareType.name)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(thumbUrl)
        parcel.writeString(imageUrl)
        if (imageBitmap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            imageBitmap?.writeToParcel(parcel, 0)
        }
        parcel.writeString(webUrl)
        parcel.writeString(miniProgramUrl)
        if (extraPlatforms == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, a two-item list writes 1, then 2, then each PlatformBean's name and
            // drawable id in turn.
            parcel.writeInt(extraPlatforms!!.size)
            extraPlatforms!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareBean> {
        override fun createFromParcel(parcel: Parcel): ShareBean {
            val shareType = ShareType.valueOf(parcel.readString()!!)
            return ShareBean(shareType,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Bitmap.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val length = parcel.readInt()
                    val list = ArrayList<PlatformBean>(length)
                    // The loop only counts, running length times, and it adds the entries in the
                    // order they were written.
                    for (i in length downTo 1) {
                        list.add(PlatformBean.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<ShareBean?> {
            return arrayOfNulls(size)
        }
    }
}
