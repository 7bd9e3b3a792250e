/*
 * Country entry with OTP channels; secondaryOtpChannels is its only non-nullable field.
 */
package com.ralrivio.ngp.common_data.data_source.remote.response

data class WACountryResponse(
    val countryCode: String?,
    val countryName: String?,
    val countryId: Int?,
    val countryFlag: String?,
    val primaryOtpChannel: String?,
    val secondaryOtpChannels: List<String>
)
