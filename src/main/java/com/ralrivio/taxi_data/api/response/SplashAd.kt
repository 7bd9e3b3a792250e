/*
 * Four string fields read by Gson. Gson fills them by reflection, so Kotlin's non-null types are
 * not enforced.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class SplashAd(
    @SerializedName("actionUrl")
    val actionUrl: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("promoCode")
    val promoCode: String,
)
