/*
 * Parcelable model holding one integer user id, which is read from and written to JSON as UserId.
 */
package com.ralrivio.airport_shuttle_data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Parcelize
data class CustomerInfo(
    @Json(name = "UserId") 
    val userId: Int,

): CommonData(), Parcelable
