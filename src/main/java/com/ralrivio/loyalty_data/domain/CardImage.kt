package com.ralrivio.loyalty_data.domain

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * If "file" is missing it becomes an empty list. A missing "title" stays null.
 */
@bg5(generateAdapter = true)
data class CardImage(
    @xf5(name = "title")
    val title: String? = null,
    @xf5(name = "file")
    val file: List<ImageFile> = emptyList()
)
