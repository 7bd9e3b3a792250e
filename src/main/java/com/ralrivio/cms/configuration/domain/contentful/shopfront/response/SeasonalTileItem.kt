/*
 * One seasonal tile as mapped from JSON by Moshi's @Json names. When not given, title and text
 * default to empty, textbox opacity to 1.0, and the other fields to null.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json

data class SeasonalTileItem(

    @Json(name = "title")
    val title: String = "",

    @Json(name = "text")
    val text: String = "",

    @Json(name = "textColor")
    val textColor: String? = null,

    @Json(name = "textboxBackgroundColor")
    val textboxBackgroundColor: String? = null,

    @Json(name = "textboxOpacity")
    val textboxOpacity: Float = 1.0f,

    @Json(name = "backgroundImage")
    val backgroundImage: List<SeasonalTileBackgroundImage>? = null,

    @Json(name = "updatedAt")
    val updatedAt : String? = null,

    )
