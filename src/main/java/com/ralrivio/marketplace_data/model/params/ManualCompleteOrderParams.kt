/*
 * Holds a required brandCode and orderNumber, both non-null strings.
 */
package com.ralrivio.marketplace_data.model.params

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManualCompleteOrderParams(
    val brandCode: String,
    val orderNumber: String,
)
