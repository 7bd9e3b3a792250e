/*
 * Moshi-mapped policy entry holding a category and its content, both required non-null strings.
 */
package com.ralrivio.cdg_comfortconnect.data.model.policy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PolicyDto(
    @Json(name = "Category")
    val category: String,

    @Json(name = "Content")
    val content: String,
)
