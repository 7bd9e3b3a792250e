/*
 * Gson fills four string values from JSON keys with the same names, and Kotlin declares none of
 * them nullable.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class SplashAd(
    @SerializedName("actionUrl") val actionUrl: String,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("message") val message: String,
    @SerializedName("promoCode") val promoCode: String
)
