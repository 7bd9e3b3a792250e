/*
 * Parses a user availability reply; both fields are non-null, so Moshi rejects missing or null
 * values.
 */
package com.ralrivio.ngp.account_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckUserAvailabilityResponse(
    val available: Boolean,
    val userId: Int,
)
