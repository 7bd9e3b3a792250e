/*
 * Immutable value pairing an access token with a refresh token; both are non-null strings.
 */
package com.ralrivio.ngp.auth_data.domain.model

data class NgpLogin(
    val accessToken: String,
    val refreshToken: String,
)
