/*
 * Holds a user's profile as an immutable value that Moshi converts to and from JSON through a
 * generated adapter, and that Android passes between components as a Parcel. writeToParcel writes
 * every field in constructor order, with strings as strings and booleans as the ints 1 or 0.
 * CREATOR.createFromParcel reads the fields back in that same order. The two sequences must change
 * together: adding, removing or reordering a field in only one of them shifts every later read
 * onto the wrong value.
 */
package com.ralrivio.core.model.taxi.profile

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileDomain(
    val id: Int = 0,
    val countryCode:String ,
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
    val googleId:String = "",
    val facebookId:String = "",
    val birthDate:String?,
    val emailVerified:Boolean = false,
    val emailVerifiedByOther:Boolean = false,
    val sendEReceipt:Boolean,
    val displayAds:Boolean,
    val isComFortProtectEnabled:Boolean,
    val isComFortProtectRegistered:Boolean
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileDomain> {
            // Each `!!` throws NullPointerException if that string slot holds null. Only birthDate
            // is read without `!!`, so it keeps a null through the round trip.
            override fun createFromParcel(parcel: Parcel) = ProfileDomain(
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

            // Returns null slots, which the caller fills with instances.
            override fun newArray(size: Int): Array<ProfileDomain?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(countryCode)
        dest.writeString(mobile)
        dest.writeString(name)
        dest.writeString(salutation)
        dest.writeString(email)
        // True is written as 1 and false as 0. The reader maps any nonzero int to true, so 1 reads
        // back as true and 0 as false.
        dest.writeInt(if(newsOptInPush) 1 else 0)
        dest.writeInt(if(newsOptInSms) 1 else 0)
        dest.writeInt(if(newsOptInEmail) 1 else 0)
        dest.writeInt(if(extNewsOptInPush) 1 else 0)
        dest.writeInt(if(extNewsOptInSms) 1 else 0)
        dest.writeInt(if(extNewsOptInEmail) 1 else 0)
        dest.writeInt(if(surveyOptIn) 1 else 0)
        dest.writeString(googleId)
        dest.writeString(facebookId)
        // birthDate can be null, and writeString writes the null so the reader gets it back as
        // null.
        dest.writeString(birthDate)
        dest.writeInt(if(emailVerified) 1 else 0)
        dest.writeInt(if(emailVerifiedByOther) 1 else 0)
        dest.writeInt(if(sendEReceipt) 1 else 0)
        dest.writeInt(if(displayAds) 1 else 0)
        dest.writeInt(if(isComFortProtectEnabled) 1 else 0)
        dest.writeInt(if(isComFortProtectRegistered) 1 else 0)
    }

    /**
     * Returns 0 because the written fields are ints and strings only, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
