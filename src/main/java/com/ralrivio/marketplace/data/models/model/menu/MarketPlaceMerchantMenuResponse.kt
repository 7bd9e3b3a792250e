/*
 * Holds a success flag, category and product lists and an optional brand; absent lists default to
 * empty and the other fields to null.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketPlaceMerchantMenuResponse(
    @Json(name = "success")
    val success: Boolean? = null,

    @Json(name = "categories")
    val categories: List<CategoriesItem> = arrayListOf(),

    @Json(name = "brand")
    val brand: Brand? = null,

    @Json(name = "products")
    val products: List<ProductsItem> = arrayListOf()
)
