/*
 * Request body for submitting a booking session, carrying five JSON keys that map onto non-null
 * Kotlin properties. SubmitBookingSessionRequestJsonAdapter reads and writes it and rejects a null
 * or absent value for any of them.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.booking.submit

import com.ralrivio.cdg_comfortconnect.data.api.request.booking.session.OtherInformation
import com.ralrivio.cdg_comfortconnect.data.api.request.charter.Service
import com.ralrivio.cdg_comfortconnect.data.api.request.poc.PocReqItem
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SubmitBookingSessionRequest(
    @Json(name = "OtherInformation")
    val otherInformation: OtherInformation,
    @Json(name = "CardRegRef")
    val cardRegRef: String,
    @Json(name = "Service")
    val service: Service,
    @Json(name = "ReferenceId")
    val referenceId: String,
    @Json(name = "PointOfContacts")
    val pointOfContacts: List<PocReqItem>
)
