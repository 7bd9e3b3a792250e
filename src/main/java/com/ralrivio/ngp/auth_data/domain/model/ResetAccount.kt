/*
 * Immutable value bundling a refresh status string with an access and refresh token pair.
 */
package com.ralrivio.ngp.auth_data.domain.model

data class ResetAccount(
    val refreshStatus: String,
    val accessToken: String,
    val refreshToken: String
)
