/*
 * Carries one previewable image across an Intent as a Parcelable: thumbnail URL, full URL,
 * on-screen bounds and a content Uri. writeToParcel and createFromParcel must handle the fields in
 * the same order: two strings, a flag int with the Rect's fields after it, then the Uri.
 */
package com.alvorio.lib_base.components.imagepreview

import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class ImageInfo(
 val urlThumbnail: String? = null,
 val url: String? = null,
 val bounds: Rect? = null,
 val uri:Uri?=null)
 : Parcelable {

 override fun writeToParcel(parcel: Parcel, flags: Int) {
  parcel.writeString(urlThumbnail)
  parcel.writeString(url)
  // bounds is written inline behind a presence flag
  if (bounds != null) {
   parcel.writeInt(1)
   bounds.writeToParcel(parcel, 0)
  } else {
   parcel.writeInt(0)
  }
  parcel.writeParcelable(uri,flags)
 }

 override fun describeContents(): Int {
  return 0
 }

 companion object CREATOR : Parcelable.Creator<ImageInfo> {
  override fun createFromParcel(parcel: Parcel): ImageInfo {
   // Reads in the same order as writeToParcel. A flag of 0 gives null bounds, and no Rect fields
   // are consumed.
   return ImageInfo(
    parcel.readString(),
    parcel.readString(),
    if (parcel.readInt() != 0) Rect.CREATOR.createFromParcel(parcel) else null,
    parcel.readParcelable(ImageInfo::class.java.classLoader))
  }

  override fun newArray(size: Int): Array<ImageInfo?> {
   return arrayOfNulls(size)
  }
 }

}
