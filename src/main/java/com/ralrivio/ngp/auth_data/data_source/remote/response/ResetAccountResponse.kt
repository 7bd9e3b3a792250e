/*
 * Holds a reset-account reply with token fields and an expiry; all fields are nullable.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetAccountResponse(
    val refreshStatus: String?,
    val accessToken: String?,
    val refreshToken: String?,
    val expiresIn: Long?,
    val tokenType: String?
)
