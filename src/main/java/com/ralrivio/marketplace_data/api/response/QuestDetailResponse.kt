/*
 * Models the quest detail payload: titles, a list of banner images, two lists of challenge
 * entries, identifiers, timestamps kept as raw strings, and FAQ and terms links. Every field is
 * optional, so missing keys never fail parsing.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuestDetailResponse  (
    @Json(name = "questTitle") val questTitle : String? = null,
    @Json(name = "bannerTitle") val bannerTitle : String? = null,
    @Json(name = "bannerImage") val bannerImage : List<QuestDetailImage>? = null,
    @Json(name = "cdgChallenge") val cdgChallenge : List<QuestDetailItem>? = null,
    @Json(name = "fpgChallenge") val fpgChallenge : List<QuestDetailItem>? = null,
    @Json(name = "id") val id : String? = null,
    @Json(name = "__typename") val typeName : String? = null,
    @Json(name = "updatedAt") val updatedAt : String? = null,
    @Json(name = "createdAt") val createdAt : String? = null,
    @Json(name = "linkAccount") val  linkAccount : Boolean? = false,
    @Json(name = "status") val status : Boolean? = false,
    @Json(name = "faqUrl") val faqUrl : String? = null,
    @Json(name = "tncUrl") val tncUrl : String? = null

)
