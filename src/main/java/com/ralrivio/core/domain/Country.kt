/*
 * Parcelable country record that carries display data, an id and the OTP channels offered for
 * verification.
 */
package com.ralrivio.core.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Country constructor(
    val name: String,
    val flag: String,
    val code: String,
    val id: Int,
    val primaryOtpChannel: OTPSource = OTPSource.SMS,
    val secondaryOtpChannels: List<OTPSource> = emptyList(),
) : Parcelable {
    /**
     * Builds a new list on each read: secondary channels without duplicates, in order, then the
     * primary unless already present. For example, [EMAIL, SMS] with primary WHATSAPP gives
     * [EMAIL, SMS, WHATSAPP].
     */
    val otpChannels: MutableList<OTPSource>
        get() = secondaryOtpChannels.toMutableSet()
            .also { it.add(primaryOtpChannel) }
            .toMutableList()
}
