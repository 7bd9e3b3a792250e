package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * All four properties default to null, which absent keys fall back to.
 */
@bg5(generateAdapter = true)
data class MediaFile(
    @xf5(name = "fileName")
    val fileName: String? = null,
    @xf5(name = "details")
    val details: List<Details?>? = null,
    @xf5(name = "contentType")
    val contentType: String? = null,
    @xf5(name = "url")
    val url: String? = null,
)
