package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.Json as JsonFieldName
import com.squareup.moshi.JsonClass as JsonModel

/**
 * All fields default to null, so any subset of these keys decodes.
 */
@JsonModel(generateAdapter = true)
data class Icon(
    @JsonFieldName(name = "createdAt") val createdAt: String? = null,
    @JsonFieldName(name = "file") val file: File? = null,
    @JsonFieldName(name = "description") val description: String? = null,
    @JsonFieldName(name = "title") val title: String? = null,
    @JsonFieldName(name = "updatedAt") val updatedAt: String? = null,
)
