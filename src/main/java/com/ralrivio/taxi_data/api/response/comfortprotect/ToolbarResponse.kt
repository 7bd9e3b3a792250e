package com.ralrivio.taxi_data.api.response.comfortprotect

import com.google.gson.annotations.SerializedName as gla

/**
 * Unlike PolicyHistoryResponse, the annotation key here matches the property name items.
 */
data class ToolbarResponse(
    @gla("responseCode") val responseCode: Int,
    @gla("message") val message: String,
    @gla("items") val items: List<ToolbarItemResponse>,
)
