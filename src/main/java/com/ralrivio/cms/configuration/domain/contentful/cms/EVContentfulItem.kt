/*
 * Holds one content entry read from JSON: text fields, a free-form description and an optional
 * Icon, each nullable and defaulting to null, so an absent key leaves its property null.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms

import com.ralrivio.cms.configuration.domain.contentful.cms.external_apps.Icon
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EVContentfulItem(

	@Json(name="createdAt")
	val createdAt: String? = null,

	@Json(name="__typename")
	val typename: String? = null,

	@Json(name="description")
	val description: Any? = null,

	@Json(name="id")
	val id: String? = null,

	@Json(name="title")
	val title: String? = null,

	@Json(name="key")
	val key: String? = null,

	@Json(name="updatedAt")
	val updatedAt: String? = null,

	@Json(name="group")
	val group: String? = null,

	@Json(name="icon")
	val icon: Icon? = null,

	@Json(name="link")
	val link: String? = null,

	@Json(name="scope")
	val scope: String? = null
)
