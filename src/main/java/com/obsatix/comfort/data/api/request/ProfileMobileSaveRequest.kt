/*
 * Carries a profile update payload (old and new mobile number, contact details, notification token
 * and opt-in flags) and turns it into an Android Parcel and back. writeToParcel and
 * CREATOR.createFromParcel share one fixed field order. Adding, removing or reordering a property
 * means changing both in step.
 */
package com.obsatix.comfort.data.api.request

import android.os.Parcel
import android.os.Parcelable

data class ProfileMobileSaveRequest(
     val newCountryCode: String,
     val newMobile: String,
     val oldCountryCode: String,
     val oldMobile: String,
     val paxName: String,
     val salutation: String,
     val email: String,
     val notificationToken: String,
     val cdgNewsPush: Boolean,
     val cdgNewsSms: Boolean,
     val cdgNewsEmail: Boolean,
     val extNewsPush: Boolean,
     val extNewsSms: Boolean,
     val extNewsEmail: Boolean,
     val survey: Boolean,
     val isInvalidRefreshToken: Boolean = false,
     val birthDate:String?,
     val sendEReceipt:Boolean,
     val displayAds:Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(newCountryCode)
        parcel.writeString(newMobile)
        parcel.writeString(oldCountryCode)
        parcel.writeString(oldMobile)
        parcel.writeString(paxName)
        parcel.writeString(salutation)
        parcel.writeString(email)
        parcel.writeString(notificationToken)
        // Booleans are written as ints, 1 for true and 0 for false. The reader turns any nonzero
        // int back into true.
        parcel.writeInt(if (cdgNewsPush) 1 else 0)
        parcel.writeInt(if (cdgNewsSms) 1 else 0)
        parcel.writeInt(if (cdgNewsEmail) 1 else 0)
        parcel.writeInt(if (extNewsPush) 1 else 0)
        parcel.writeInt(if (extNewsSms) 1 else 0)
        parcel.writeInt(if (extNewsEmail) 1 else 0)
        parcel.writeInt(if (survey) 1 else 0)
        parcel.writeInt(if (isInvalidRefreshToken) 1 else 0)
        // birthDate may be null. writeString accepts a null, and the matching readString returns
        // it as null again.
        parcel.writeString(birthDate)
        parcel.writeInt(if (sendEReceipt) 1 else 0)
        parcel.writeInt(if (displayAds) 1 else 0)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the class gets the static CREATOR field that Parcelable
     * lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<ProfileMobileSaveRequest> {
        override fun createFromParcel(parcel: Parcel): ProfileMobileSaveRequest {
            // The arguments are positional and must mirror the write order. Each non-null string
            // is cast with as String, so a null in those slots fails instead of building the
            // object. isInvalidRefreshToken is read back from the parcel rather than left at its
            // default.
            return ProfileMobileSaveRequest(
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProfileMobileSaveRequest?> {
            return arrayOfNulls(size)
        }
    }
}
