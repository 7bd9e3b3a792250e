/*
 * Holds one booking's full detail, including its trip, buses, add-ons, pricing and payment, as an
 * immutable value. Body getters expose some fields under other names, and toBusDetailInfo copies
 * the trip and bus fields into a BusDetailInfo.
 */
package com.ralrivio.cdg_comfortconnect.domain.model.booking

import com.ralrivio.cdg_comfortconnect.data.model.booking.detail.CardDetails
import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm
import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.ContactForm
import com.ralrivio.cdg_comfortconnect.ui.charter.busdetails.BusDetailInfo
import com.ralrivio.cdg_comfortconnect.domain.model.AddOn
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingStatus
import com.squareup.moshi.JsonClass

/**
 * Moshi code generation builds this class's JSON adapter at compile time; parameters with defaults
 * take those defaults when their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class BookingDetailDm(
    val bookingId: Int,
    val serviceType: String,
    val tripType: String,
    val journeyDateTime: String,
    val returnDateTime: String?,
    val pickUpDropOff: Pair<String,String>,
    val purposeOfTrip: String?,
    val remarks: String?,
    val pointOfContacts: List<ContactForm>?,
    val busList: List<FleetsDm>,
    val addOnList: List<AddOn>?,
    val subTotal:Double,
    val taxPercentAndAmount:Pair<Int, Double>,
    val platformPercentAndAmount:Pair<Int,Double>?,
    val total:Double,
    val returnHour: Int? = null,
    val status: BookingStatus?,
    val cardDetails: CardDetails?,
    val shouldShowCancellation : Boolean = false,
    val subStatus: String? = null,
    val estimatedZigPointsEarned: String,
) {
    // The names the trip summary card reads these under.
    val bookingStatus: BookingStatus? get() = status
    /**
     * These getters read the backing field on each call and, being declared in the body, are left
     * out of equals, hashCode, toString and copy.
     */
    val pickUpTime: String get() = journeyDateTime
    val secondaryInfo: String? get() = returnDateTime
    val additionalInfo: Int? get() = returnHour
    val statusNote: String? get() = subStatus
    val locations: Pair<String, String> get() = pickUpDropOff

    /**
     * A null status gives a null bookingStatus, and busList is passed by position as the final
     * argument.
     */
    fun toBusDetailInfo():BusDetailInfo{
       return BusDetailInfo(
           tripType = this.tripType,
           date =this.journeyDateTime,
           bookingStatus =this.status?.label(),
           pickUp =this.pickUpDropOff.first,
           dropOff =this.pickUpDropOff.second,
           this.busList
        )
    }
}
