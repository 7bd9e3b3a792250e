/*
 * Holds five display strings, each defaulting to empty, that are parsed from JSON through a
 * generated adapter and can be written to and read from a Parcel.
 */
package com.ralrivio.core.config.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UiContent(
    @Json(name = "title")
    val title: String = "",

    @Json(name = "body_text")
    val bodyText: String = "",

    @Json(name = "primary_cta")
    val primaryCta: String = "",

    @Json(name = "secondary_cta")
    val secondaryCta: String = "",

    @Json(name = "tips_footer")
    val tipsFooter: String = "",
) : Parcelable {
    /**
     * Writes the fields in a fixed order that createFromParcel must read back in exactly the same
     * sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(bodyText)
        dest.writeString(primaryCta)
        dest.writeString(secondaryCta)
        dest.writeString(tipsFooter)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UiContent> {
        /**
         * Reads in the same order writeToParcel wrote; the non-null assertion throws if the parcel
         * holds a null string.
         */
        override fun createFromParcel(source: Parcel): UiContent = UiContent(
            title = source.readString()!!,
            bodyText = source.readString()!!,
            primaryCta = source.readString()!!,
            secondaryCta = source.readString()!!,
            tipsFooter = source.readString()!!,
        )

        override fun newArray(size: Int): Array<UiContent?> = arrayOfNulls(size)
    }
}
