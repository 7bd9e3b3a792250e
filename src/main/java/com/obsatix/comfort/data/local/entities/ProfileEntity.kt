/*
 * Holds one user's profile (contact details, marketing and survey opt-in flags, linked sign-in
 * ids, email verification state and feature toggles) as an immutable value that can travel inside
 * an Android Parcel. writeToParcel flattens the properties in declaration order, and the Parcel
 * constructor reads them back in that same order. The CREATOR companion is the hook the Android
 * framework uses to rebuild single instances and arrays.
 */
package com.obsatix.comfort.data.local.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * The defaults on id, emailVerified and emailVerifiedByOther apply only to direct Kotlin
 * construction, because the Parcel constructor passes every argument explicitly.
 */
data class ProfileEntity(
        val id: Int = 0,
        val countryCode: String,
        val mobile: String,
        val name: String,
        val salutation: String,
        val email: String,
        val newsOptInPush: Boolean,
        val newsOptInSms: Boolean,
        val newsOptInEmail: Boolean,
        val extNewsOptInPush: Boolean,
        val extNewsOptInSms: Boolean,
        val extNewsOptInEmail: Boolean,
        val surveyOptIn: Boolean,
        val googleId: String,
        val facebookId: String,
        val birthDate: String?,
        val emailVerified: Boolean = false,
        val emailVerifiedByOther: Boolean = false,
        val emailVerificationSource: String?,
        val sendEReceipt: Boolean,
        val displayAds: Boolean,
        val isComFortProtectEnabled: Boolean
) : Parcelable {
    /**
     * The reads must match writeToParcel field for field, since adding or reordering a property on
     * only one side shifts every later value. Non-null strings use !!, so a null there throws
     * NullPointerException, while birthDate and emailVerificationSource are read without it
     * because they may be null.
     */
    constructor(parcel: Parcel) : this(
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
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(countryCode)
        parcel.writeString(mobile)
        parcel.writeString(name)
        parcel.writeString(salutation)
        parcel.writeString(email)
        // Booleans are written as 1 or 0, and the constructor treats any nonzero int as true.
        parcel.writeInt(if (newsOptInPush) 1 else 0)
        parcel.writeInt(if (newsOptInSms) 1 else 0)
        parcel.writeInt(if (newsOptInEmail) 1 else 0)
        parcel.writeInt(if (extNewsOptInPush) 1 else 0)
        parcel.writeInt(if (extNewsOptInSms) 1 else 0)
        parcel.writeInt(if (extNewsOptInEmail) 1 else 0)
        parcel.writeInt(if (surveyOptIn) 1 else 0)
        parcel.writeString(googleId)
        parcel.writeString(facebookId)
        parcel.writeString(birthDate)
        parcel.writeInt(if (emailVerified) 1 else 0)
        parcel.writeInt(if (emailVerifiedByOther) 1 else 0)
        parcel.writeString(emailVerificationSource)
        parcel.writeInt(if (sendEReceipt) 1 else 0)
        parcel.writeInt(if (displayAds) 1 else 0)
        parcel.writeInt(if (isComFortProtectEnabled) 1 else 0)
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileEntity> {
        override fun createFromParcel(parcel: Parcel): ProfileEntity {
            return ProfileEntity(parcel)
        }

        /**
         * Entries start as null and are filled in afterwards by whoever requested the array.
         */
        override fun newArray(size: Int): Array<ProfileEntity?> {
            return arrayOfNulls(size)
        }
    }
}
