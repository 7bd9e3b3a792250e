package com.ralrivio.airport_shuttle_data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** One tax line of a payment (TaxJsonAdapter's fields and keys). */
@JsonClass(generateAdapter = true)
@Parcelize
data class Tax(
    @Json(name = "Amount")
    val amount: Double,
    @Json(name = "Percentage")
    val percentage: Int,
    @Json(name = "TaxMasterId")
    val taxMasterId: Int?,
    @Json(name = "TaxValueTypeId")
    val taxValueTypeId: Int?,
    @Json(name = "Type")
    val type: String
): CommonData(), Parcelable
