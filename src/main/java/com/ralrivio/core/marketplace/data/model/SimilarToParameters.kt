/*
 * Merchant id with optional coordinates, both null unless given.
 */
package com.ralrivio.core.marketplace.data.model

data class SimilarToParameters(
    val merchantId: String,
    val latitude: Double? = null,
    val longitude: Double? = null,
)
