/*
 * Gson maps JSON keys to these exact property names, since none carries @SerializedName; userID
 * may be null.
 */
package com.obsatix.comfort.data.api.response

data class AnalyticsUserIdResponse (
    val responseCode: Int,
    val message: String,
    val userID: Int?
)
