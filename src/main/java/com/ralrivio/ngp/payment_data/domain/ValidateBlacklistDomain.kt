package com.ralrivio.ngp.payment_data.domain

/**
 * Result of a blacklist check, and every field is optional and defaults to null.
 */
data class ValidateBlacklistDomain(
    val description: String? = null,

    val message: String? = null,

    val responseCode: Int? = null,

    val result: Int? = null
)
