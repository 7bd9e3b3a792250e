/*
 * Holds a comment's body text, read and written under the JSON key "body"; hasAllFilled reports
 * whether that text is non-empty.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZendeskComment(
    @Json(name = "body")
    var body: String
){
    fun hasAllFilled(): Boolean{
        return body.isNotEmpty()
    }
}
