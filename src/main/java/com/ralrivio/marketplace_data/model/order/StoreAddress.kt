package com.ralrivio.marketplace_data.model.order

import com.squareup.moshi.Json

/** A store's address as one (possibly HTML) text. */
data class StoreAddress(
    @Json(name = "string") val string: String? = null,
)
