/*
 * Holds one external app entry as Moshi reads it: ten required fields, nine strings and a nested
 * Icon, with the JSON key __typename mapped to typename and timestamps kept as raw text.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms.external_apps

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppItem(
    @Json(name = "createdAt")
    val createdAt: String,
    @Json(name = "group")
    val group: String,
    @Json(name = "icon")
    val icon: Icon,
    @Json(name = "id")
    val id: String,
    @Json(name = "key")
    val key: String,
    @Json(name = "link")
    val link: String,
    @Json(name = "scope")
    val scope: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "__typename")
    val typename: String,
    @Json(name = "updatedAt")
    val updatedAt: String
)
