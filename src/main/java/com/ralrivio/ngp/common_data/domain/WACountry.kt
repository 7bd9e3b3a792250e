package com.ralrivio.ngp.common_data.domain

import com.ralrivio.core.domain.OTPSource

/**
 * Domain model for WA countries.
 */
data class WACountry(
    val countryCode: String,
    val countryId: Int,
    val countryName: String,
    val flag: String,
    val primaryOtpChannel: OTPSource,
    val secondaryOtpChannels: List<OTPSource>
)
