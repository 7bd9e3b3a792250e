package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.Json as JsonFieldName
import com.squareup.moshi.JsonClass as JsonModel

/**
 * Every property is nullable with a null default, so an object missing any key still decodes. The
 * JSON key "__typename" maps to the property typename.
 */
@JsonModel(generateAdapter = true)
data class GenericPageRowListItem(
    @JsonFieldName(name = "createdAt") val createdAt: String? = null,
    @JsonFieldName(name = "subtitle") val subtitle: Any? = null,
    @JsonFieldName(name = "__typename") val typename: String? = null,
    @JsonFieldName(name = "id") val id: String? = null,
    @JsonFieldName(name = "title") val title: String? = null,
    @JsonFieldName(name = "key") val key: String? = null,
    @JsonFieldName(name = "updatedAt") val updatedAt: String? = null,
    @JsonFieldName(name = "link") val link: String? = null,
    @JsonFieldName(name = "image") val image: Image? = null,
    @JsonFieldName(name = "enable") val enable: Boolean? = null,
    @JsonFieldName(name = "comingSoon") val comingSoon: Boolean? = null,
    @JsonFieldName(name = "genericCtaButtonList") val genericCtaButtonList: List<GenericCtaButtonListItem?>? = null,
)
