/*
 * Holds the five optional string fields of a notification's data payload, each defaulting to null;
 * the Json names map the JSON key click_action onto clickAction.
 */
package com.ralrivio.core.model.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class NotificationDataPayload(
    @Json(name = "actionType")
    val actionType: String? = null,
    @Json(name = "body")
    val body: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "click_action")
    val clickAction: String? = null,
    @Json(name = "actionParameter")
    val actionParameter: String? = null
): Serializable
