/*
 * Holds one activity record as a flat data class with field groups for several kinds of booking: a
 * ride trip, a bus booking, fields prefixed "as", a shuttle booking and fields prefixed "av", plus
 * an additional fee and a tip. Every constructor parameter has a default, so an instance can be
 * built with no arguments and filled only for the fields a given record carries.
 */
package com.ralrivio.ngp.activity_data.repository.entity

import com.ralrivio.core.domain.PaymentMode

/**
 * Unset fields differ by type. Most string fields default to an empty string, some nullable fields
 * default to null, and id is nullable but defaults to an empty string. busTotalPrice is nullable
 * and defaults to "0". origin, destination and vehicle are never null and default to fresh default
 * instances. Most amounts are kept as strings, so readers must parse them, while
 * additionalFeeAmount and tip are nullable Doubles. As a data class, equals, hashCode and copy
 * cover every field.
 */
data class ActivityDataEntity(
    val tripEstimatedFixedAmount: String = "",
    val tripEstimatedAmountMin: String = "",
    val tripEstimatedAmountMax: String = "",
    val transactionAmount: String = "",
    val transactionCurrency: String = "",
    val tripFrom: TripFromEntity? = null,
    val tripCarPlateNumber: String = "",
    val userID: String = "",
    val pointsRedeemedAmount: String = "",
    val tripCarModel: String = "",
    val tripType: String? = null,
    val bookingDt: String = "",
    val ajPickUpTime: String = "",
    val tripFareType: String = "",
    val promoCode: String = "",
    val tripStartTime: String = "",
    val refID: String = "",
    val tripDestination: List<TripDestinationEntity>? = null,
    val tripNumber: String = "",
    val source: String? = null,
    val id: String? = "",
    val items: List<ItemsEntity>? = null,
    val paymentMode: PaymentMode? = null,
    val rating: Int? = null,
    val busBookingId: String = "",
    val busBookingDateTime: String? = null,
    val busServiceType: String = "",
    val busNumber: String = "",
    val busTripType: String = "",
    val busPickupDateTime: String? = null,
    val busPickupLocation: String = "",
    val busPickupLat: String = "",
    val busPickupLong: String = "",
    val busDropOffDateTime: String? = null,
    val busDropOffLocation: String = "",
    val busDropOffLat: String = "",
    val busDropOffLong: String = "",
    val busTotalPrice: String? = "0",

    val asBookingId: String = "",
    val asBookingDateTime: String = "",
    val asPickupDateTime: String = "",
    val asPickUpAddress: String = "",
    val asPickUpLong: String = "",
    val asPickUpLat: String = "",
    val asDropOffDateTime: String = "",
    val asDropOffAddress: String = "",
    val asDropOffLong: String = "",
    val asDropOffLat: String = "",
    val asTotalPax: Int = 0,
    val asTotalLuggage: Int = 0,
    val asValue: String = "",

    val shuttleType: String = "",
    val routerName: String = "",
    val bookingCode: String = "",
    val bookingDateTime: String = "",
    val serviceDateTime: String = "",
    val origin: TripLocationEntity = TripLocationEntity(),
    val destination: TripLocationEntity = TripLocationEntity(),
    val noOfLuggages: Int = 0,
    val currencyCode: String = "",
    val amount: String = "",

    val vehicle: TripVehicleEntity = TripVehicleEntity(),
    val avTrackingId: String = "",
    val avNumPassengers: Int = 0,
    val avPickup: StationEntity? = null,
    val avDropOff: StationEntity? = null,
    val avFare: FareAmountEntity? = null,
    val avShuttle: ShuttleEntity? = null,
    val payment: PaymentEntity? = null,

    // additional fee
    val additionalFeeId: Int? = null,
    val additionalFeeType: String? = null,
    val additionalFeeUsedQuotaOrWaiveFull: Boolean? = null,
    val additionalFeePaymentStatus: String? = null,
    val additionalFeeAmount: Double? = null,

    val tip: Double? = null,
)
