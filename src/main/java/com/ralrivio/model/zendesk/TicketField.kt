package com.ralrivio.model.zendesk

import com.squareup.moshi.Json as go3
import com.squareup.moshi.JsonClass as jo3

/**
 * Every property is nullable and defaults to null, so a missing key leaves null rather than
 * failing. regexpForValidation and tag are Any? and accept any value type. createdAt and updatedAt
 * stay unparsed strings. Equality compares all fields, including the options list.
 */
@jo3(generateAdapter = true)
data class TicketField(
	@go3(name = "raw_title")
	val rawTitle: String? = null,
	@go3(name = "custom_field_options")
	val customFieldOptions: List<CustomFieldOptionsItem?>? = null,
	@go3(name = "collapsed_for_agents")
	val collapsedForAgents: Boolean? = null,
	@go3(name = "visible_in_portal")
	val visibleInPortal: Boolean? = null,
	@go3(name = "description")
	val description: String? = null,
	@go3(name = "active")
	val active: Boolean? = null,
	@go3(name = "raw_title_in_portal")
	val rawTitleInPortal: String? = null,
	@go3(name = "created_at")
	val createdAt: String? = null,
	@go3(name = "agent_description")
	val agentDescription: String? = null,
	@go3(name = "type")
	val type: String? = null,
	@go3(name = "title")
	val title: String? = null,
	@go3(name = "raw_description")
	val rawDescription: String? = null,
	@go3(name = "url")
	val url: String? = null,
	@go3(name = "required")
	val required: Boolean? = null,
	@go3(name = "editable_in_portal")
	val editableInPortal: Boolean? = null,
	@go3(name = "required_in_portal")
	val requiredInPortal: Boolean? = null,
	@go3(name = "updated_at")
	val updatedAt: String? = null,
	@go3(name = "removable")
	val removable: Boolean? = null,
	@go3(name = "regexp_for_validation")
	val regexpForValidation: Any? = null,
	@go3(name = "id")
	val id: Long? = null,
	@go3(name = "position")
	val position: Int? = null,
	@go3(name = "tag")
	val tag: Any? = null,
	@go3(name = "title_in_portal")
	val titleInPortal: String? = null
)
