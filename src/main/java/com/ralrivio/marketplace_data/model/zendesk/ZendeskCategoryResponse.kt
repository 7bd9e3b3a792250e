/*
 * Holds a total count and a list of categories, read from the keys total and data.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZendeskCategoryResponse(
    val total: Int,
    val data: List<ZenDeskCategory>
)
