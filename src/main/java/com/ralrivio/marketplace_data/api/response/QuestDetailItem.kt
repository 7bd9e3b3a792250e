/*
 * Describes one challenge entry; every field is an optional string defaulting to null, and Kotlin
 * property names differ from JSON keys.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json

data class QuestDetailItem(
    @Json(name = "title") val  titleQuestDetail: String? = null,
    @Json(name = "spend") val spendQuest : String? = null,
    @Json(name = "used") val usedQuest : String? = null,
    @Json(name = "id") val id : String? = null,
    @Json(name = "__typename") val typeName : String? = null,
    @Json(name = "content") val contentQuest : String? = null
)
