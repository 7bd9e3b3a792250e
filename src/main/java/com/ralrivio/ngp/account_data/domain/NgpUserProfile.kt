/*
 * Holds a user's account profile and hand-writes its Android Parcel form, alongside extension
 * helpers that derive state from it without changing it. writeToParcel and
 * Creator.createFromParcel form one protocol. The reader must take fields in exactly the writer's
 * order and encoding: booleans as 1/0 ints, the nullable country code as a marker plus a value,
 * and linked accounts as a count followed by each account. The companion's CREATOR is the entry
 * Android uses to rebuild a profile, so any field added, removed or reordered must be changed in
 * both methods together.
 */
package com.ralrivio.ngp.account_data.domain

import kotlinx.parcelize.parcelableCreator

import com.ralrivio.core.domain.AccountStatus
import com.ralrivio.core.extensions.isValidEmail
import android.os.Parcel
import android.os.Parcelable

/**
 * True when no usable birthday is stored: null, empty, or still holding a "Month" or "Year"
 * placeholder, so "12 Month 1990" counts as unset; the null test comes first so the later calls
 * run on a smart-cast String.
 */
fun NgpUserProfile.isNotSetBirthday(): Boolean {
    return this.birthDate == null || this.birthDate.contains("Month") || this.birthDate.contains("Year") || this.birthDate.isEmpty()
}

/**
 * Checks run in a fixed order and the first unmet one wins, so a profile with unverified email and
 * no PIN reports PendingEmail, not PendingPin; Secured needs all three flags true.
 */
val NgpUserProfile.accountStatus: AccountStatus
    get() {

        return when {
            !this.emailVerified -> AccountStatus.PendingEmail
            !this.deviceVerified -> AccountStatus.PendingDeviceVerification
            !this.hasSecurityPin -> AccountStatus.PendingPin
            else -> AccountStatus.Secured
        }
    }

/**
 * Needs a name that is not just a dash after trimming (" - " fails), a non-empty salutation, and
 * an email that passes isValidEmail; the first failed check returns false.
 */
fun NgpUserProfile.isValidProfile(): Boolean {
    if (this.paxName.isNullOrEmpty() || this.paxName.trim() == "-") return false
    if (this.salutation.isNullOrEmpty()) return false
    if (this.email.isNullOrEmpty() || !this.email.isValidEmail()) return false

    return true
}

data class NgpUserProfile(
    val mobile: String,
    val countryCode: Int? = null,
    val source: String? = null,
    val deviceTokens: List<String> = emptyList(),
    val email: String? = null,
    val appVersion: String? = null,
    val birthDate: String? = null,
    val cdgNewsEmail: Boolean = false,
    val cdgNewsPush: Boolean = false,
    val cdgNewsSms: Boolean = false,
    val deviceInfo: String = "",
    val deviceType: String = "",
    val deviceUDID: String = "",
    val displayAds: Boolean = false,
    val emailVerified: Boolean = false,
    val deviceVerified: Boolean = false,
    val hasSecurityPin: Boolean = false,
    val extNewsEmail: Boolean = false,
    val extNewsPush: Boolean = false,
    val extNewsSms: Boolean = false,
    val isComFortProtectEnabled: Boolean = false,
    val isComFortProtectRegistered: Boolean = false,
    val linkedAccts: List<SocialAccount> = emptyList(),
    val paxName: String? = null,
    val profilePic: String? = null,
    val salutation: String? = null,
    val sendEmailEreceipt: Boolean = false,
    val survey: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobile)
        // A present country code is written as a 1 marker followed by the value; absent as a single 0
        parcel.writeInt(countryCode?.run { parcel.writeInt(1); countryCode } ?: 0)
        parcel.writeString(source)
        parcel.writeStringList(deviceTokens)
        parcel.writeString(email)
        parcel.writeString(appVersion)
        parcel.writeString(birthDate)
        parcel.writeInt(if (cdgNewsEmail) 1 else 0)
        parcel.writeInt(if (cdgNewsPush) 1 else 0)
        parcel.writeInt(if (cdgNewsSms) 1 else 0)
        parcel.writeString(deviceInfo)
        parcel.writeString(deviceType)
        parcel.writeString(deviceUDID)
        parcel.writeInt(if (displayAds) 1 else 0)
        parcel.writeInt(if (emailVerified) 1 else 0)
        parcel.writeInt(if (deviceVerified) 1 else 0)
        parcel.writeInt(if (hasSecurityPin) 1 else 0)
        parcel.writeInt(if (extNewsEmail) 1 else 0)
        parcel.writeInt(if (extNewsPush) 1 else 0)
        parcel.writeInt(if (extNewsSms) 1 else 0)
        parcel.writeInt(if (isComFortProtectEnabled) 1 else 0)
        parcel.writeInt(if (isComFortProtectRegistered) 1 else 0)
        // The count is written before the accounts so the reader knows how many SocialAccount
        // records to pull back off the parcel.
        parcel.writeInt(linkedAccts.size)
        linkedAccts.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(paxName)
        parcel.writeString(profilePic)
        parcel.writeString(salutation)
        parcel.writeInt(if (sendEmailEreceipt) 1 else 0)
        parcel.writeInt(if (survey) 1 else 0)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NgpUserProfile> {
        /**
         * The non-null assertions hold only because the writer always writes these non-nullable
         * fields; reading in a different order would shift every later value.
         */
        override fun createFromParcel(parcel: Parcel): NgpUserProfile {
            return NgpUserProfile(
                mobile = parcel.readString()!!,
                countryCode = if (parcel.readInt() == 0) null else parcel.readInt(),
                source = parcel.readString(),
                deviceTokens = parcel.createStringArrayList()!!,
                email = parcel.readString(),
                appVersion = parcel.readString(),
                birthDate = parcel.readString(),
                cdgNewsEmail = parcel.readInt() != 0,
                cdgNewsPush = parcel.readInt() != 0,
                cdgNewsSms = parcel.readInt() != 0,
                deviceInfo = parcel.readString()!!,
                deviceType = parcel.readString()!!,
                deviceUDID = parcel.readString()!!,
                displayAds = parcel.readInt() != 0,
                emailVerified = parcel.readInt() != 0,
                deviceVerified = parcel.readInt() != 0,
                hasSecurityPin = parcel.readInt() != 0,
                extNewsEmail = parcel.readInt() != 0,
                extNewsPush = parcel.readInt() != 0,
                extNewsSms = parcel.readInt() != 0,
                isComFortProtectEnabled = parcel.readInt() != 0,
                isComFortProtectRegistered = parcel.readInt() != 0,
                linkedAccts = parcel.run {
                    // Reads the count the writer put down, then rebuilds that many accounts with
                    // the Parcelize-generated creator; a count of 0 gives an empty list.
                    val size = readInt()
                    buildList {
                        repeat(size) {
                            add(parcelableCreator<SocialAccount>().createFromParcel(parcel))
                        }
                    }
                },
                paxName = parcel.readString(),
                profilePic = parcel.readString(),
                salutation = parcel.readString(),
                sendEmailEreceipt = parcel.readInt() != 0,
                survey = parcel.readInt() != 0,
            )
        }

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<NgpUserProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a real static field, which Android's Parcelable lookup
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NgpUserProfile> = Creator()
    }
}
