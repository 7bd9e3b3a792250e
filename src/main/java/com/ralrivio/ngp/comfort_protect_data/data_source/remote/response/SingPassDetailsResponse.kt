/*
 * Moshi response model for a SingPass detail lookup: a required status code and message, plus
 * optional identity and address fields.
 */
package com.ralrivio.ngp.comfort_protect_data.data_source.remote.response

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter at build time, so no reflection is needed for parsing.
 */
@JsonClass(generateAdapter = true)
data class SingPassDetailsResponse(
    val responseCode: Int,
    val message: String,
    val fullName: String?,
    val dateOfBirth: String?,
    val nric: String?,
    val block: String?,
    val building: String?,
    val street: String?,
    val floor: String?,
    val postcode: String?,
    val unitNumber: String?,
)
