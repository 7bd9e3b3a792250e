/*
 * Card image mapped by Moshi, with an optional title and a file list that defaults to empty.
 */
package com.ralrivio.loyalty_data.domain

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CardImage(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "file")
    val file: List<ImageFile> = emptyList()
)
