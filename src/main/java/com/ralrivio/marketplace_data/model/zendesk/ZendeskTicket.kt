/*
 * Describes a ticket to be submitted, with a subject, a nested comment and a tag list mapped to
 * matching JSON keys; empty() gives a blank starting instance.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZendeskTicket(
    @Json(name = "subject")
    var subject: String,

    @Json(name = "comment")
    var comment: ZendeskComment,

    @Json(name="tags")
    var tags: List<String>
) {
    /**
     * True only when the subject, the comment body and the tag list are all non-empty, so the
     * ticket from empty() yields false.
     */
    fun hasAllFilled(): Boolean{
        return subject.isNotEmpty() && comment.hasAllFilled() && tags.isNotEmpty()
    }

    companion object{
        fun empty(): ZendeskTicket{
            return ZendeskTicket(
                    subject = "",
                    comment = ZendeskComment(""),
                    tags = ArrayList()
            )
        }
    }
}
