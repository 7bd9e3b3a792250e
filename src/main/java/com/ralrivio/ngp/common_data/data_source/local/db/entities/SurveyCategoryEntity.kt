/*
 * Carries one survey category, with an answer range, an optional icon URL and a survey type, and
 * lets Android move it between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must use the same field order, because a parcel is read back strictly
 * in the order it was written.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SurveyCategoryEntity(
  val categoryId: String,
  val answerFrom: Int,
  val answerTo: Int,
  val category: String,
  val iconUrl: String?,
  val surveyType: String
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(categoryId)
    parcel.writeInt(answerFrom)
    parcel.writeInt(answerTo)
    parcel.writeString(category)
    parcel.writeString(iconUrl)
    parcel.writeString(surveyType)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<SurveyCategoryEntity> {
      override fun createFromParcel(parcel: Parcel): SurveyCategoryEntity {
        // Only iconUrl may come back null; the other strings use !! and throw if the parcel holds
        // null in their place.
        return SurveyCategoryEntity(
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readInt(),
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<SurveyCategoryEntity?> {
        return arrayOfNulls(size)
      }
    }
  }
}
