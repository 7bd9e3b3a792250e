/*
 * Holds one deal as the API returns it, with each JSON key tied to a property by its @Json name;
 * the "_id" key, for example, lands in id. Every property is nullable and has no default, so a key
 * that is missing or null in the payload ends up null, and callers must check each value before
 * use. Nested objects and lists use their own response types, while bundleItems stays List<Any>
 * with no fixed element type.
 */
package com.ralrivio.deals_data.api.response

import com.ralrivio.deals_data.api.response.deal.DealBucketResponse
import com.ralrivio.deals_data.api.response.deal.DealCategoryResponse
import com.ralrivio.deals_data.api.response.deal.DealImageResponse
import com.ralrivio.deals_data.api.response.deal.DealMetaResponse
import com.ralrivio.deals_data.api.response.deal.DealStoreResponse
import com.ralrivio.deals_data.api.response.deal.DealTagResponse
import com.ralrivio.deals_data.api.response.deal.DealThumbnailResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi look for a class named DealDetailResponseJsonAdapter in this
 * package. Renaming, adding or removing a property here therefore needs the matching change in
 * that adapter, which builds this object by named arguments.
 */
@JsonClass(generateAdapter = true)
data class DealDetailResponse(
    @param:Json(name = "_id")         val id: String?,
    @param:Json(name = "active")      val active: Boolean?,
    @param:Json(name = "name")        val name: String?,
    @param:Json(name = "description") val description: String?,
    @param:Json(name = "type")        val type: String?,
    @param:Json(name = "price")          val price: Double?,
    @param:Json(name = "originalPrice")  val originalPrice: Double?,
    @param:Json(name = "limitPerPax")    val limitPerPax: Int?,
    @param:Json(name = "images")         val images: List<DealImageResponse>?,
    @param:Json(name = "thumbnail")      val thumbnail: DealThumbnailResponse?,
    @param:Json(name = "meta")           val meta: DealMetaResponse?,
    @param:Json(name = "salesStart")     val salesStart: String?,
    @param:Json(name = "salesEnd")       val salesEnd: String?,
    @param:Json(name = "expiresAt")      val expiresAt: String?,
    @param:Json(name = "exclusiveBundle")       val exclusiveBundle: Boolean?,
    @param:Json(name = "bundleItems")           val bundleItems: List<Any>?,
    @param:Json(name = "exclusiveForBundle")    val exclusiveForBundle: Boolean?,
    @param:Json(name = "recommendationIndex")   val recommendationIndex: Int?,
    @param:Json(name = "store")          val store: DealStoreResponse?,
    @param:Json(name = "buckets")        val buckets: List<DealBucketResponse>?,
    @param:Json(name = "categories")     val categories: List<DealCategoryResponse>?,
    @param:Json(name = "tags")           val tags: List<DealTagResponse>?,
    @param:Json(name = "quantity")       val quantity: Int?,
)
