/*
 * Holds one optional image URL read from JSON key "url".
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json

data class FileImages(
    @Json(name = "url") val url : String? = null
)
