/*
 * Describes a media asset from a JSON response. Every property is nullable and defaults to null,
 * so an absent key or a null value leaves that field empty.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * file is a list, so one asset can carry several MediaFile entries.
 */
@JsonClass(generateAdapter = true)
data class Media (

    @Json(name = "createdAt"  ) val createdAt   : String?     = null,
    @Json(name = "file"       ) val file        : List<MediaFile>?  = null,
    @Json(name = "description") val description : String?     = null,
    @Json(name = "title"      ) val title       : String?     = null,
    @Json(name = "updatedAt"  ) val updatedAt   : String?     = null,
    @Json(name = "width"      ) val width       : Int?        = null,
    @Json(name = "height"     ) val height      : Int?        = null

)
