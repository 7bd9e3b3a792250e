package com.ralrivio.ngp.common_data.domain

/**
 * Country model
 */
data class Country (
    val name: String,
    val flag: String? = null,
    val callingCodes: String? = null,
    val alpha2Code: String? = null,
    val id: Int? = null,
    val whatsappIndicator: String? = null
)
