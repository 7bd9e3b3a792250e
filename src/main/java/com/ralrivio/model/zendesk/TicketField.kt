/*
 * Holds one ticket field definition decoded from JSON by Moshi, with each @Json name mapping a
 * snake_case key to a camelCase property. Kotlin supplies equals, hashCode, copy and toString.
 */
package com.ralrivio.model.zendesk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's codegen builds the adapter at compile time. Every property is nullable with a null
 * default, so a key missing from the JSON leaves that property null rather than failing. The two
 * Any? properties take whatever JSON type arrives, such as a String, Double, Map or List. The
 * timestamps stay unparsed strings.
 */
@JsonClass(generateAdapter = true)
data class TicketField(
	@Json(name = "raw_title")
	val rawTitle: String? = null,
	@Json(name = "custom_field_options")
	val customFieldOptions: List<CustomFieldOptionsItem?>? = null,
	@Json(name = "collapsed_for_agents")
	val collapsedForAgents: Boolean? = null,
	@Json(name = "visible_in_portal")
	val visibleInPortal: Boolean? = null,
	@Json(name = "description")
	val description: String? = null,
	@Json(name = "active")
	val active: Boolean? = null,
	@Json(name = "raw_title_in_portal")
	val rawTitleInPortal: String? = null,
	@Json(name = "created_at")
	val createdAt: String? = null,
	@Json(name = "agent_description")
	val agentDescription: String? = null,
	@Json(name = "type")
	val type: String? = null,
	@Json(name = "title")
	val title: String? = null,
	@Json(name = "raw_description")
	val rawDescription: String? = null,
	@Json(name = "url")
	val url: String? = null,
	@Json(name = "required")
	val required: Boolean? = null,
	@Json(name = "editable_in_portal")
	val editableInPortal: Boolean? = null,
	@Json(name = "required_in_portal")
	val requiredInPortal: Boolean? = null,
	@Json(name = "updated_at")
	val updatedAt: String? = null,
	@Json(name = "removable")
	val removable: Boolean? = null,
	@Json(name = "regexp_for_validation")
	val regexpForValidation: Any? = null,
	@Json(name = "id")
	val id: Long? = null,
	@Json(name = "position")
	val position: Int? = null,
	@Json(name = "tag")
	val tag: Any? = null,
	@Json(name = "title_in_portal")
	val titleInPortal: String? = null
)
