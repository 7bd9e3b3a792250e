package com.ralrivio.cdg_comfortconnect.data.api.request.booking.submit

import com.ralrivio.cdg_comfortconnect.data.api.request.booking.session.OtherInformation
import com.ralrivio.cdg_comfortconnect.data.api.request.charter.Service
import com.ralrivio.cdg_comfortconnect.data.api.request.poc.PocReqItem
import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * All five fields are non-null, so the adapter fails if any key is missing or null. An empty
 * PointOfContacts list is still accepted.
 */
@bg5(generateAdapter = true)
data class SubmitBookingSessionRequest(
    @xf5(name = "OtherInformation")
    val otherInformation: OtherInformation,
    @xf5(name = "CardRegRef")
    val cardRegRef: String,
    @xf5(name = "Service")
    val service: Service,
    @xf5(name = "ReferenceId")
    val referenceId: String,
    @xf5(name = "PointOfContacts")
    val pointOfContacts: List<PocReqItem>
)
