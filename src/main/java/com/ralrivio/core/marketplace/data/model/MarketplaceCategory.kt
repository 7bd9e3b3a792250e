/*
 * Serializable category record whose nullable id and name come from the JSON keys "_id" and
 * "category".
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MarketplaceCategory(
    @Json(name = "_id")
    val id: String?,
    @Json(name = "category")
    val name: String?
) : Serializable
