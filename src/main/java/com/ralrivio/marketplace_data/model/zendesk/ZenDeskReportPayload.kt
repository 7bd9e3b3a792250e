/*
 * Pairs a user ID, sent under the JSON key userId, with a required ZendeskTicket.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZenDeskReportPayload(
    @Json(name = "userId") val userID: String,
    @Json(name = "ticket") val ticket: ZendeskTicket
)
