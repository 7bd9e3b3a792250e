package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonClass

/**
 * Data Class FieldsItem.
 *
 * @param id Property of id of FieldsItem
 * @param value Property of value of FieldsItem
 *
 * @constructor Create empty Fields item
 */
@JsonClass(generateAdapter = true)
data class FieldsItem(
    val id: Long? = null,
    val value: Any? = null
)
