package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonClass

/**
 * Data Class EventsItem.
 *
 * @param previousValue Property of previous value of EventsItem
 * @param id Property of id of EventsItem
 * @param type Property of type of EventsItem
 * @param value Property of value of EventsItem
 * @param fieldName Property of field name of EventsItem
 * @param via Property of via of EventsItem
 * @param auditId Property of audit id of EventsItem
 * @param attachments Property of attachments of EventsItem
 * @param jsonMemberPublic Property of json member public of EventsItem
 * @param htmlBody Property of html body of EventsItem
 * @param plainBody Property of plain body of EventsItem
 * @param authorId Property of author id of EventsItem
 * @param body Property of body of EventsItem
 *
 * @constructor Create empty Events item
 */
@JsonClass(generateAdapter = true)
data class EventsItem(
    val previousValue: Any? = null,
    val id: Long? = null,
    val type: String? = null,
    val value: Any? = null,
    val fieldName: String? = null,
    val via: Via? = null,
    val auditId: Long? = null,
    val attachments: List<Any?>? = null,
    val jsonMemberPublic: Boolean? = null,
    val htmlBody: String? = null,
    val plainBody: String? = null,
    val authorId: Long? = null,
    val body: String? = null
)
