/*
 * Search parameters with a default for every field, marked for a Moshi adapter and Java
 * serialization.
 */
package com.ralrivio.marketplace_data.model.params

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchMode(
    val searchMode: Mode = Mode.Favourite,
    val keyWord: String = "",
    val origin: Origin = Origin.Default
): Serializable
