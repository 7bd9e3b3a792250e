/*
 * Holds one animation entry read from JSON as eight required strings, with typeName taken from the
 * "__typename" key.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No property is nullable or has a default, so decoding fails when any of the eight keys is
 * absent.
 */
@JsonClass(generateAdapter = true)
data class ContentfulAnimationResponse(

    @param:Json(name = "title")
    val title: String,

    @param:Json(name = "key")
    val key: String,

    @param:Json(name = "message")
    val message: String,

    @param:Json(name = "animationUrl")
    val animationUrl: String,

    @param:Json(name = "id")
    val id: String,

    @param:Json(name = "__typename")
    val typeName: String,

    @param:Json(name = "updatedAt")
    val updatedAt: String,

    @param:Json(name = "createdAt")
    val createdAt: String
)
