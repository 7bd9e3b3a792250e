/*
 * Holds a trip's type, date, optional booking status, pick-up and drop-off, plus its contacts, and
 * can travel both as JSON through Moshi and inside a Parcel. Parcel writing and reading depend on
 * one fixed field order, and the contact count sits just before the contacts.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.poc

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.ContactForm
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PocScreenData(
    val tripType: String,
    val date: String,
    val bookingStatus: String?,
    val pickUp: String?,
    val dropOff: String?,
    val pointOfContacts: List<ContactForm>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(tripType)
        writeString(date)
        writeString(bookingStatus)
        writeString(pickUp)
        writeString(dropOff)
        writeInt(pointOfContacts.size)
        // Contacts go last, each written by ContactForm itself, so the reader can rebuild exactly
        // that many after reading the count.
        pointOfContacts.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PocScreenData> {
            override fun createFromParcel(parcel: Parcel): PocScreenData {
                // The !! throws NullPointerException if the parcel holds null here, which
                // writeToParcel never writes for these two fields.
                val tripType = parcel.readString()!!
                val date = parcel.readString()!!
                val bookingStatus = parcel.readString()
                val pickUp = parcel.readString()
                val dropOff = parcel.readString()
                return PocScreenData(
                    tripType,
                    date,
                    bookingStatus,
                    pickUp,
                    dropOff,
                    List(parcel.readInt()) { ContactForm.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<PocScreenData?> = arrayOfNulls(size)
        }
    }
}
