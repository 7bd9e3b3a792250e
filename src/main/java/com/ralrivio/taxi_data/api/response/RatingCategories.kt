/*
 * Gson fills this class from a JSON object by the @SerializedName keys, and iconURL is the only
 * field that may be null.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

/**
 * ratingFrom and ratingTo are integer bounds for a category, and nothing here checks their order.
 */
data class RatingCategories(
    @SerializedName("categoryId")
    val categoryId: Int,
    @SerializedName("ratingFrom")
    val ratingFrom: Int,
    @SerializedName("ratingTo")
    val ratingTo: Int,
    @SerializedName("category")
    val category: String,
    @SerializedName("iconURL")
    val iconURL: String?
)
