/*
 * Describes the payment method list, announcement and instruction texts, and their flags; every
 * field is nullable and defaults to null.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpPaymentMethodsResponse(
    @field:SerializedName("Announcements")
    @param:Json(name = "Announcements")
    val announcements: String? = null,
    @field:SerializedName("AnnouncementsFlag")
    @param:Json(name = "AnnouncementsFlag")
    val announcementsFlag: Int? = null,
    @field:SerializedName("Instructions")
    @param:Json(name = "Instructions")
    val instructions: String? = null,
    @field:SerializedName("InstructionsFlag")
    @param:Json(name = "InstructionsFlag")
    val instructionsFlag: Int? = null,
    val message: String? = null,
    val paymentMethodList: List<NgpMethodItemResponse>? = null,
    val responseCode: Int? = null,
)
