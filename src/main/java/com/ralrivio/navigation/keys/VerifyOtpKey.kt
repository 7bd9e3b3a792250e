/*
 * Describes an OTP verification screen: an optional mobile-change request, an expired-token flag,
 * the OTP source first asked for, and the sources on offer. writeToParcel and the CREATOR must
 * keep the same field order. Enums are stored by name, and the list is stored as a count followed
 * by that many names.
 */
package com.ralrivio.navigation.keys

import android.os.Parcel
import android.os.Parcelable
import com.ralrivio.auth.api.request.ProfileMobileSaveRequest
import com.ralrivio.core.base.BaseKey
import com.ralrivio.core.domain.OTPSource

data class VerifyOtpKey(
    val changeMobileRequest: ProfileMobileSaveRequest? = null,
    val isRefreshTokenExpired: Boolean = false,
    val originRequestedOtpSource: OTPSource = OTPSource.SMS,
    val availableOtpSources: List<OTPSource> = emptyList()
) : BaseKey() {

    fun hasChangeMobileRequest() = changeMobileRequest != null
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(changeMobileRequest, flags)
            writeInt(if (isRefreshTokenExpired) { 1 } else { 0 })
            writeString(originRequestedOtpSource.name)

            // The size goes first so createFromParcel knows how many names to read; an empty list
            // writes only 0.
            writeInt(availableOtpSources.size)
            for (otpSource in availableOtpSources) {
                writeString(otpSource.name)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<VerifyOtpKey> {
        override fun createFromParcel(parcel: Parcel): VerifyOtpKey {
            return VerifyOtpKey(
                parcel.readParcelable(VerifyOtpKey::class.java.classLoader),
                parcel.readInt() != 0,
                OTPSource.valueOf(parcel.readString()!!),
                mutableListOf<OTPSource>().apply {
                    repeat(parcel.readInt()) {
                        add(OTPSource.valueOf(parcel.readString()!!))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<VerifyOtpKey?> {
            return arrayOfNulls(size)
        }
    }
}
