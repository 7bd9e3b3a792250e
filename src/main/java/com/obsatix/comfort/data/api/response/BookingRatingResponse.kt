/*
 * Carries the parsed reply to a booking rating call: a response code, a message, feedback text,
 * comments and a report flag.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key matches its property name, so renaming a property leaves the JSON
 * mapping unchanged.
 */
data class BookingRatingResponse(
    @SerializedName(value = "responseCode")
    val responseCode: Int,
    @SerializedName(value = "message")
    val message: String,
    @SerializedName(value = "feedback")
    val feedback: String,
    @SerializedName(value = "comments")
    val comments: String,
    @SerializedName(value = "isReportDB")
    val isReportDB: Boolean
)
