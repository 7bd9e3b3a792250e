/*
 * Holds one rating category that Gson reads from JSON: its id, the ratingFrom and ratingTo bounds,
 * a label, and an icon URL that may be null.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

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
    val iconURL: String?,
)
