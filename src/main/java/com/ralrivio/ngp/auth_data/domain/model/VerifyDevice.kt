/*
 * Immutable status-and-message pair, with equality and copy generated from both fields.
 */
package com.ralrivio.ngp.auth_data.domain.model

data class VerifyDevice(
    val status: String,
    val message: String
)
