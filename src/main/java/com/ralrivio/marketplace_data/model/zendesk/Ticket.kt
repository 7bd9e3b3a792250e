/*
 * Models one ticket record as an immutable value that Moshi fills from JSON. Every property is
 * nullable and defaults to null, so a missing key yields null instead of a parse failure, and
 * dates stay unparsed strings.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ticket(

	val subject: String? = null,

	val emailCcIds: List<Any?>? = null,

	val createdAt: String? = null,

	val description: String? = null,

	val externalId: String? = null,

	val type: Any? = null,

	val via: Via? = null,

	val allowAttachments: Boolean? = null,

	val updatedAt: String? = null,

	val problemId: Any? = null,

	val followerIds: List<Any?>? = null,

	val dueAt: Any? = null,

	val id: Int? = null,

	val assigneeId: Long? = null,

	val rawSubject: String? = null,

	val forumTopicId: Any? = null,

	val customFields: List<CustomFieldsItem>? = null,

	val allowChannelback: Boolean? = null,

	val satisfactionRating: SatisfactionRating? = null,

	val submitterId: Long? = null,

	val priority: String? = null,

	val collaboratorIds: List<Any?>? = null,

	val url: String? = null,

	val tags: List<String>? = null,

	val brandId: Long? = null,

	val sharingAgreementIds: List<Any?>? = null,

	val groupId: Long? = null,

	val organizationId: Any? = null,

	val followupIds: List<Any?>? = null,

	val recipient: Any? = null,

	val isPublic: Boolean? = null,

	val hasIncidents: Boolean? = null,

	val fields: List<FieldsItem>? = null,

	val status: String? = null,

	val requesterId: Long? = null
)
