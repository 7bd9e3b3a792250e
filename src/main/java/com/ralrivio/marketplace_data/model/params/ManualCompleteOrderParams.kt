package com.ralrivio.marketplace_data.model.params

import unnamed.JsonSerializable

/**
 * Both fields are required. A missing or null value makes parsing fail.
 */
@JsonSerializable(generateAdapter = true)
data class ManualCompleteOrderParams(
    val brandCode: String,
    val orderNumber: String,
)
