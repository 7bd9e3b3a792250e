/*
 * Holds a titled list of exclusion strings and sends it through an Android Parcel, writing and
 * reading the title first and then the list.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable

data class NgpExclusions(
  val title: String,
  val items: List<String>
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeStringList(items)
  }

  companion object CREATOR : Parcelable.Creator<NgpExclusions> {
    override fun createFromParcel(parcel: Parcel): NgpExclusions {
      val title = parcel.readString()!!
      // Rebuilds the list that writeStringList wrote; !! throws if a null list was written.
      val items = parcel.createStringArrayList()!!
      return NgpExclusions(title, items)
    }

    override fun newArray(size: Int): Array<NgpExclusions?> = arrayOfNulls(size)
  }
}
