/*
 * Holds a brand's optional name and apiCode, read from JSON by Moshi.
 */
package com.ralrivio.marketplace_data.model.order

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Brand(
    val name: String? = null,
    val apiCode: String? = null
)
