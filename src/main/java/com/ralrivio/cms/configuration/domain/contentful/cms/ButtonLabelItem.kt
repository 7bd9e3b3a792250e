/*
 * Models a button label entry for Moshi, binding each property to the JSON key in its @Json name,
 * with __typename read into typename.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms

import com.ralrivio.cms.configuration.domain.contentful.cms.external_apps.Icon
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and defaults to null, so the adapter can build an instance from any
 * subset of keys.
 */
@JsonClass(generateAdapter = true)
data class ButtonLabelItem(
    @Json(name="createdAt") val createdAt: String? = null,
    @Json(name="__typename") val typename: String? = null,
    @Json(name="id") val id: String? = null,
    @Json(name="title") val title: String? = null,
    @Json(name="key") val key: String? = null,
    @Json(name="updatedAt") val updatedAt: String? = null,
    @Json(name="group") val group: String? = null,
    @Json(name="icon") val icon: Icon? = null,
    @Json(name="link") val link: String? = null,
    @Json(name="scope") val scope: String? = null,
)
