/*
 * Wraps the response code, message and optional details object that Gson reads from the JSON
 * reply.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

data class SingpassDetailsResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("singpassDetails")
    val singpassDetailsItem: SingpassDetailsItemResponse?
) {
    /**
     * The null check runs first, so the nested isValid is only called on a present object.
     */
    fun isValid(): Boolean = singpassDetailsItem != null && singpassDetailsItem.isValid()
}
