package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Every property defaults to null, so an object lacking any key still constructs.
 */
@bg5(generateAdapter = true)
data class Media(
    @xf5(name = "createdAt")
    val createdAt: String? = null,
    @xf5(name = "file")
    val file: List<MediaFile?>? = null,
    @xf5(name = "description")
    val description: String? = null,
    @xf5(name = "title")
    val title: String? = null,
    @xf5(name = "updatedAt")
    val updatedAt: String? = null,
    @xf5(name = "width")
    val width: Int? = null,
    @xf5(name = "height")
    val height: Int? = null,
)
