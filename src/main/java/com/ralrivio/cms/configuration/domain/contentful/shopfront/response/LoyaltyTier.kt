/*
 * Models one loyalty tier read from a JSON response. All seven properties are non-null with no
 * defaults, so LoyaltyTierJsonAdapter rejects any tier whose JSON omits a key or sends null.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyTier (

    @Json(name = "cardImage" ) val cardImage  : List<CardImage>,
    @Json(name = "content"   ) val content    : String,
    @Json(name = "createdAt" ) val createdAt  : String,
    @Json(name = "id"        ) val id         : String,
    @Json(name = "name"      ) val name       : String,
    @Json(name = "__typename") val typename   : String,
    @Json(name = "updatedAt" ) val updatedAt  : String

)
