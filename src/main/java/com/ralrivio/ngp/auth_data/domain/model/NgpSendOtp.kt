/*
 * Immutable value pairing a non-null status string with a non-null message string.
 */
package com.ralrivio.ngp.auth_data.domain.model

data class NgpSendOtp(
    val status: String,
    val message: String
)
