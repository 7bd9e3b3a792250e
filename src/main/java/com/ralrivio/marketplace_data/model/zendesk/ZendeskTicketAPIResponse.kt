/*
 * Wraps the ticket and audit objects of a ticket response; either defaults to null when absent.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZendeskTicketAPIResponse constructor(
        val ticket: Ticket? = null,
        val audit: Audit? = null
)
