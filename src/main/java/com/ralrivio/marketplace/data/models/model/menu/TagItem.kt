/*
 * Models a menu tag whose id, imageId and name take defaults when absent from JSON, while type
 * defaults to null.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagItem(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "imageId")
    val imageId: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "type")
    val type: String? = null
)
