/*
 * Carries app update information as ten string fields, including version numbers, package name,
 * the forced-update flag, the download URL and the changelog. It is Parcelable so it can be passed
 * between Android components. writeToParcel and CREATOR must keep the same field order.
 */
package com.evvara.yola.lib_common.bean

import android.os.Parcel
import android.os.Parcelable

data class AppUpdateInfoBean(
    val version_platform:String,               //版本平台
    val version_number:String,                 //版本号
    val version_xs_number:String,              //显示版本号
    val version_appname:String,                //应用程序名称
    val version_package:String,                //app包名
    val version_status:String,                 //版本更新状态
    val version_must:String,                   //是否强制更新
    val version_url:String,                    //更新地址
    val version_created:String,                //创建时间
    val version_changelog:String               //更新日志

):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all ten fields in constructor order, from version_platform to version_changelog.
     * createFromParcel depends on exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version_platform)
        parcel.writeString(version_number)
        parcel.writeString(version_xs_number)
        parcel.writeString(version_appname)
        parcel.writeString(version_package)
        parcel.writeString(version_status)
        parcel.writeString(version_must)
        parcel.writeString(version_url)
        parcel.writeString(version_created)
        parcel.writeString(version_changelog)
    }



    companion object CREATOR : Parcelable.Creator<AppUpdateInfoBean> {
        override fun createFromParcel(parcel: Parcel): AppUpdateInfoBean {
            // Each readString fills the next constructor parameter in turn, so version_platform is
            // read first and version_changelog last. A null entry makes !! throw
            // NullPointerException.
            return AppUpdateInfoBean(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        /**
         * Returns an array of size nulls for the Parcelable framework to fill; size 3 gives [null,
         * null, null].
         */
        override fun newArray(size: Int): Array<AppUpdateInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
