/*
 * Holds the details of one booking as read from JSON, binding each property to its capitalised
 * JSON key through @Json. Its location, payment, contact and card parts come from other model
 * types.
 */
package com.ralrivio.cdg_comfortconnect.data.model.booking.detail

import com.ralrivio.cdg_comfortconnect.data.api.request.booking.session.OtherInformation
import com.ralrivio.cdg_comfortconnect.data.api.request.booking.session.PointOfContact
import com.ralrivio.cdg_comfortconnect.data.model.misc.location.Location
import com.ralrivio.cdg_comfortconnect.data.model.misc.tax.PaymentInfo
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Moshi generates the adapter for this class. A nullable property without a default reads as null
 * when its key is absent. BusDetailList and AddOnDetailList fall back to empty lists instead,
 * though an explicit JSON null still leaves them null. The DisposalServiceHours key is stored in
 * returnHour.
 */
@JsonClass(generateAdapter = true)
data class GetDetail(
    @Json(name = "BookingDateTime") val bookingDateTime: String?,
    @Json(name = "BookingId") val bookingId: Int?,
    @Json(name = "BookingStatus") val bookingStatus: String?,
    @Json(name = "BusDetailList") val busDetailList: List<BusDetail>? = arrayListOf(),
    @Json(name = "AddOnDetailList") val addOnDetailList: List<AddOnDetail>? = arrayListOf(),
    @Json(name = "DropOffLocation") val dropOffLocation: Location?,
    @Json(name = "JourneyDateTime") val journeyDateTime: String?,
    @Json(name = "ReturnDateTime") val returnDateTime: String?,
    @Json(name = "NoOfBikes") val noOfBikes: Int?,
    @Json(name = "NoOfPax") val noOfPax: Int?,
    @Json(name = "PaymentInfo") val paymentInfo: PaymentInfo?,
    @Json(name = "PickUpLocation") val pickUpLocation: Location?,
    @Json(name = "ServiceType") val serviceType: String?,
    @Json(name = "TripStatus") val tripStatus: String?,
    @Json(name = "TripType") val tripType: String?,
    @Json(name = "OtherInformation") val otherInformation: OtherInformation?,
    @Json(name = "PointOfContacts") val poc: List<PointOfContact>?,
    @Json(name = "DisposalServiceHours") val returnHour: Int?,
    @Json(name = "CardDetails") val cardDetails: CardDetails?,
    @Json(name = "EstimatedZigPointsEarned") val estimatedZigPointsEarned: String?
)
