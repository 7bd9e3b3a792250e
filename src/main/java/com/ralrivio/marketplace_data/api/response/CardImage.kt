/*
 * Holds a card image's optional title and its files for JSON reading; a missing file key yields an
 * empty list.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.loyalty_data.domain.ImageFile
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardImage(
    @Json(name = "title") val title: String? = null,
    @Json(name = "file") val file: List<ImageFile> = emptyList()
)
