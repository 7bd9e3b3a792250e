/*
 * Holds the refresh status and the new access and refresh tokens.
 */
package com.ralrivio.ngp.account_data.data_source.remote.response

data class ReclaimAccountResponse(
    val refreshStatus: String,
    val accessToken: String,
    val refreshToken: String
)
