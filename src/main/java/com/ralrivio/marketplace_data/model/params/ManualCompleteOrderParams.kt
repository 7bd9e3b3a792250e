package com.ralrivio.marketplace_data.model.params

import com.squareup.moshi.JsonClass as JsonSerializable

/**
 * Both fields are required. A missing or null value makes parsing fail.
 */
@JsonSerializable(generateAdapter = true)
data class ManualCompleteOrderParams(
    val brandCode: String,
    val orderNumber: String,
)
