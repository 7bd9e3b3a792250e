package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json as go3
import com.squareup.moshi.JsonClass as jo3

/**
 * Every field defaults to null, so an absent key leaves null.
 */
@jo3(generateAdapter = true)
data class LoyaltyTierContainerResponse(
    @go3(name = "total") val total: Int? = null,
    @go3(name = "data") val data: List<DataItem>? = null,
    @go3(name = "limit") val limit: Int? = null,
    @go3(name = "skip") val skip: Int? = null
)
