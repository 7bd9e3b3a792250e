/*
 * Holds the single verified flag from a PIN check response.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyPinResponse(
    val verified: Boolean?,
)
