package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName as gla

data class SingpassDetailsResponse(
    @gla("responseCode")
    val responseCode: Int,
    @gla("message")
    val message: String,
    @gla("singpassDetails")
    val singpassDetailsItem: SingpassDetailsItemResponse?
) {
    /**
     * A missing item counts as invalid, so the item's isValid is never called on null.
     */
    fun isValid(): Boolean = singpassDetailsItem != null && singpassDetailsItem.isValid()
}
