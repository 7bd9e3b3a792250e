/*
 * Bundles the inputs of an email OTP step into a BaseKey that can be parcelled: a resend flag, an
 * optional new email and action URL, from/to integers (default -1), optional reclaim data and a
 * mode. writeToParcel and CREATOR must visit the fields in one identical order. The nested
 * ReclaimAccountData is preceded by a 1/0 presence marker. equals and hashCode cover every field,
 * so two keys with equal values compare equal.
 */
package com.ralrivio.navigation.keys.verifyemail

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.core.base.BaseKey

class VerifyEmailArgs(
    val resendOtpRequired: Boolean,
    val newEmail: String? = null,
    val actionUrl: String? = null,
    val from: Int = -1,
    val to: Int = -1,
    val reclaimAccountData: ReclaimAccountData? = null,
    val mode: VerifyEmailOtpMode = VerifyEmailOtpMode.VerifyEmail,
) : BaseKey() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        with(dest) {
            // The flag is written as an Int, true as 1 and false as 0. The reader treats any
            // non-zero value as true.
            writeInt(if (resendOtpRequired) 1 else 0)
            writeString(newEmail)
            writeString(actionUrl)
            writeInt(from)
            writeInt(to)
            // When data is present, 1 is written followed by ReclaimAccountData's own fields; when
            // it is null, only 0 is written. createFromParcel reads this marker to decide whether
            // to call ReclaimAccountData.CREATOR.
            reclaimAccountData?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeString(mode.name)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyEmailArgs) return false
        if (resendOtpRequired != other.resendOtpRequired) return false
        if (newEmail != other.newEmail) return false
        if (actionUrl != other.actionUrl) return false
        if (from != other.from) return false
        if (to != other.to) return false
        if (reclaimAccountData != other.reclaimAccountData) return false
        if (mode != other.mode) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31 and uses 0 for each null field,
        // so it stays consistent with equals.
        var result = resendOtpRequired.hashCode()
        result = 31 * result + (newEmail?.hashCode() ?: 0)
        result = 31 * result + (actionUrl?.hashCode() ?: 0)
        result = 31 * result + from.hashCode()
        result = 31 * result + to.hashCode()
        result = 31 * result + (reclaimAccountData?.hashCode() ?: 0)
        result = 31 * result + mode.hashCode()
        return result
    }

    override fun toString(): String =
        "VerifyEmailArgs(resendOtpRequired=$resendOtpRequired, newEmail=$newEmail, actionUrl=$actionUrl, from=$from, to=$to, reclaimAccountData=$reclaimAccountData, mode=$mode)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyEmailArgs> = object : Parcelable.Creator<VerifyEmailArgs> {
            override fun createFromParcel(parcel: Parcel) = VerifyEmailArgs(
                resendOtpRequired = parcel.readInt() != 0,
                newEmail = parcel.readString(),
                actionUrl = parcel.readString(),
                from = parcel.readInt(),
                to = parcel.readInt(),
                reclaimAccountData = if (parcel.readInt() == 0) null else ReclaimAccountData.CREATOR.createFromParcel(
                    parcel,
                ),
                mode = VerifyEmailOtpMode.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int) = arrayOfNulls<VerifyEmailArgs?>(size)
        }
    }
}
