/*
 * Describes one file of a media asset. All fields are nullable and default to null, so partial
 * JSON still parses; details holds a list of Details entries.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaFile (

    @Json(name = "fileName"    ) val fileName    : String?    = null,
    @Json(name = "details"     ) val details     : List<Details>? = null,
    @Json(name = "contentType" ) val contentType : String?    = null,
    @Json(name = "url"         ) val url         : String?    = null

)
