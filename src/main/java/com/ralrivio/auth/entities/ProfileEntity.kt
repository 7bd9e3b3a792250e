/*
 * Holds one user's profile fields and flattens them to and from an Android Parcel so the profile
 * can be passed between components. writeToParcel writes each field in declaration order, with
 * strings as strings and every flag as an int of 1 or 0. The nested Creator reads them back in
 * exactly that order into the constructor. The parcel carries no field names, so any field added,
 * removed or moved must change at the same position in both places.
 */
package com.ralrivio.auth.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * id defaults to 0 and both email verification flags default to false when callers omit them;
 * birthDate is the only nullable field.
 */
data class ProfileEntity (
    val id:Int = 0,
    val countryCode:String,
    val mobile:String,
    val name:String,
    val salutation:String,
    val email:String,
    val newsOptInPush:Boolean,
    val newsOptInSms:Boolean,
    val newsOptInEmail:Boolean,
    val extNewsOptInPush:Boolean,
    val extNewsOptInSms:Boolean,
    val extNewsOptInEmail:Boolean,
    val surveyOptIn:Boolean,
    val googleId: String,
    val facebookId:String,
    val birthDate:String?,
    val emailVerified:Boolean = false,
    val emailVerifiedByOther:Boolean = false,
    val sendEReceipt:Boolean,
    val displayAds:Boolean,
    val isComFortProtectEnabled:Boolean,
    val isComFortProtectRegistered:Boolean
) : Parcelable {
    /**
     * Each Boolean becomes 1 for true and 0 for false; for example newsOptInPush = true and
     * newsOptInSms = false write 1 then 0 right after email.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(countryCode)
        dest.writeString(mobile)
        dest.writeString(name)
        dest.writeString(salutation)
        dest.writeString(email)
        dest.writeInt(if (newsOptInPush == true) 1 else 0)
        dest.writeInt(if (newsOptInSms == true) 1 else 0)
        dest.writeInt(if (newsOptInEmail == true) 1 else 0)
        dest.writeInt(if (extNewsOptInPush == true) 1 else 0)
        dest.writeInt(if (extNewsOptInSms == true) 1 else 0)
        dest.writeInt(if (extNewsOptInEmail == true) 1 else 0)
        dest.writeInt(if (surveyOptIn == true) 1 else 0)
        dest.writeString(googleId)
        dest.writeString(facebookId)
        // birthDate may be null here, and the matching read keeps it nullable instead of asserting
        // non-null.
        dest.writeString(birthDate)
        dest.writeInt(if (emailVerified == true) 1 else 0)
        dest.writeInt(if (emailVerifiedByOther == true) 1 else 0)
        dest.writeInt(if (sendEReceipt || false) 1 else 0)
        dest.writeInt(if (displayAds == true) 1 else 0)
        dest.writeInt(if (isComFortProtectEnabled == true) 1 else 0)
        dest.writeInt(if (isComFortProtectRegistered == true) 1 else 0)
    }
    /**
     * Returning 0 declares that the flattened contents hold no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileEntity> = Creator()
    }

    class Creator : Parcelable.Creator<ProfileEntity> {
        /**
         * Reads fields in the order writeToParcel wrote them, and any nonzero int becomes true.
         * Every string except birthDate uses !!, so a null read in one of those positions throws.
         */
        override fun createFromParcel(parcel: Parcel): ProfileEntity =
            ProfileEntity(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

        /**
         * Supplies a null-filled array of the requested size when the framework unparcels an array
         * of profiles.
         */
        override fun newArray(size: Int): Array<ProfileEntity?> = arrayOfNulls(size)
    }

}
