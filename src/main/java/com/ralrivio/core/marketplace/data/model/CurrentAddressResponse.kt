/*
 * Wraps an optional list of AddressResult, null when results is absent.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentAddressResponse(
    val results: List<AddressResult>? = null
)
