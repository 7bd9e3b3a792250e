/*
 * Holds total, skip, limit and the item list from a Contentful V2 response. Each one is null when
 * its key is absent, since every property defaults to null.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopFrontContentfulV2Response(
    @Json(name = "total")      val total: Int? = null,
    @Json(name = "skip")       val skip: Int? = null,
    @Json(name = "limit")      val limit: Int? = null,
    @Json(name = "data")       val data: List<ContentfulItemV2>? = null,
)
