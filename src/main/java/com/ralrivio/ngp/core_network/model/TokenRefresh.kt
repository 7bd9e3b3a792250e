/*
 * Token pair from the refresh endpoint. Both fields are required non-null strings.
 */
package com.ralrivio.ngp.core_network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenRefresh(
    @param:Json(name = "accessToken")
    val accessToken: String,
    @param:Json(name = "refreshToken")
    val refreshToken: String,
)
