/*
 * Holds nullable refresh and access tokens parsed from a login response.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    val refreshToken: String?,
    val accessToken: String?
)
