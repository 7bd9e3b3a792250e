/*
 * Holds a single required latlng string, read and written through Moshi.
 */
package com.ralrivio.core.marketplace.data.model.params

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCurrentAddressParams(
    val latlng: String,
)
