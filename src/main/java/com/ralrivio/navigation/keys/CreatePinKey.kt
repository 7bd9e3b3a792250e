/*
 * Parcelable navigation key carrying a CreatePinScreenMode, an optional current PIN and an
 * optional OTP session token.
 */
package com.ralrivio.navigation.keys

import com.ralrivio.core.base.BaseKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreatePinKey(
    val mode: CreatePinScreenMode,
    val currentPin: String? = null,
    val otpSessionToken: String? = null
) : BaseKey()
