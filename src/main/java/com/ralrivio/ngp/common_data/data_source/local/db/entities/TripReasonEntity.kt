/*
 * Pairs a trip reason's numeric id with its name and makes it parcelable, writing id and then
 * name.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.entities

import android.os.Parcel
import android.os.Parcelable

data class TripReasonEntity (
  val id: Int,
  val name: String,
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(name)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TripReasonEntity> = object : Parcelable.Creator<TripReasonEntity> {
      override fun createFromParcel(`in`: Parcel): TripReasonEntity {
        return TripReasonEntity(`in`)
      }

      override fun newArray(size: Int): Array<TripReasonEntity?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * Reads id and then name, mirroring writeToParcel; CREATOR delegates here, and a null name in
   * the parcel throws through !!.
   */
  private constructor(`in`: Parcel) : this(
    id = `in`.readInt(),
    name = `in`.readString()!!
  )
}
