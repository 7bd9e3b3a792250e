/*
 * Holds one survey answer with its id, text and survey type, and is made Parcelable by hand.
 * writeToParcel writes the int and then the two strings, and the private constructor reads them
 * back in that same order.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.entities

import android.os.Parcel
import android.os.Parcelable

data class SurveyAnswerEntity(

    val answerId: Int,

    val content: String,

    val surveyType: String

) : Parcelable {

    // Parcelable implementation
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(answerId)
        dest.writeString(content)
        dest.writeString(surveyType)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveyAnswerEntity> {
            // Android looks up this static CREATOR field to rebuild instances from a Parcel.
            override fun createFromParcel(parcel: Parcel): SurveyAnswerEntity = SurveyAnswerEntity(parcel)
            override fun newArray(size: Int): Array<SurveyAnswerEntity?> = arrayOfNulls(size)
        }
    }
}
