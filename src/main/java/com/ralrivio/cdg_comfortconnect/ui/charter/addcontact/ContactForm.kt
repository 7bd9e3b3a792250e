/*
 * Carries a contact entry of selected fleets, a name and a number, and turns it into an Android
 * Parcel and back so it can travel in a Bundle or Intent. createFromParcel must read the fields in
 * exactly the order writeToParcel writes them, or the values get misread.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.addcontact

import android.os.Parcel
import android.os.Parcelable

import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm

data class ContactForm(
    val selectedFleets: List<FleetsDm>,
    val name: String,
    val contactNumber: String
) : Parcelable {
    // The names the checkout's contact cards read these under.
    val fleets: List<FleetsDm> get() = selectedFleets
    val phoneNumber: String get() = contactNumber

    companion object {
        /**
         * Starting value with no fleets and blank strings.
         */
        fun empty() = ContactForm(
            selectedFleets = emptyList(),
            name = "",
            contactNumber = ""
        )

        @JvmField
        val CREATOR: Parcelable.Creator<ContactForm> =
            object : Parcelable.Creator<ContactForm> {
                override fun createFromParcel(parcel: Parcel): ContactForm =
                    ContactForm(
                        selectedFleets = List(parcel.readInt()) {
                            FleetsDm.CREATOR.createFromParcel(parcel)
                        },
                        name = parcel.readString()!!,
                        contactNumber = parcel.readString()!!
                    )
                override fun newArray(size: Int): Array<ContactForm?> = arrayOfNulls(size)
            }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many FleetsDm entries to read before
        // the two strings.
        dest.writeInt(selectedFleets.size)
        selectedFleets.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(name)
        dest.writeString(contactNumber)
    }
}
