/*
 * Holds the optional TicketField found under the JSON key ticket_field.
 */
package com.ralrivio.model.zendesk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZendeskCategoryV2Response(
    @Json(name = "ticket_field") val ticketField: TicketField? = null,
)
