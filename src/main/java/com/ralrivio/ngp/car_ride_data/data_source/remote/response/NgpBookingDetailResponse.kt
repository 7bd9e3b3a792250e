/*
 * Holds one booking's details as a single value: pickup, optional intermediate and destination
 * addresses with coordinates, driver and vehicle data, fare, promo, payment, cancellation and
 * waiting-fee data. It has no logic of its own. Being a data class, it gets equality, hashing,
 * copy and toString built from every constructor property.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

/**
 * Only cancellationFee has a default (null), so direct construction must pass every other
 * argument, including the nullable ones. Non-null fields such as responseCode, status and
 * totalFare must always be supplied. The fare bounds and promoAmt are Double values, but totalFare
 * is a String. Coordinates are paired Double latitude and longitude values.
 */
data class NgpBookingDetailResponse(
    val advPickupTime: String?,
    val cdgProtectDesc: String,
    val cdgProtectEnable: Boolean,
    val destAddrLat: Double,
    val destAddrLng: Double,
    val destAddrRef: String,
    val destAddrStr: String,
    val driverMobile: String,
    val driverName: String,
    val driverNote: String,
    val fareLower: Double?,
    val fareUpper: Double?,
    val fareType: String?,
    val intermediateAddrLat: Double?,
    val intermediateAddrLng: Double?,
    val intermediateAddrRef: String?,
    val intermediateAddrStr: String?,
    val isPhcVehicle: Boolean,
    val jobType: String,
    val maskedCardNo: String,
    val cardRegRef: String,
    val message: String,
    val odrdTripId: String,
    val paymentMode: String,
    val paymentType: String?,
    val pdtDesc: String,
    val pdtId: String,
    val pickupAddrLat: Double,
    val pickupAddrLng: Double,
    val pickupAddrRef: String,
    val pickupAddrStr: String,
    val promoAmt: Double,
    val promoCode: String,
    val promoDesc: String,
    val refId: String,
    val responseCode: Int,
    val status: Int,
    val totalFare: String,
    val trackingUrl: String,
    val tripCode: String,
    val tripDesc: String,
    val tripReason: String,
    val vehCompany: String,
    val vehModel: String,
    val vehModelDesc: String,
    val vehNo: String,
    val vehTypeId: Int,

    val confirmationDateTime: String?,

    val bookingDateTime: String?,

    val pickupPoint: String?,

    val isReportDB: Boolean?,

    val jobNo: String?,

    val vipFlag: Boolean?,

    val vehicleTags: Map<String, Boolean>?,

    val isDriverAppAvailable: Boolean?,

    val cancellationReason: String?,

    val hasCancellationCharge: Boolean?,

    val cancelBy: String?,

    val cancelDue: Boolean?,

    val additionalFees: List<AdditionalFeeResponse>?,

    val cancellationFee: AdditionalFeeResponse? = null,

    val arrivalTime: String?,

    val serverTime: String?,

    val waitingFeeBlock: WaitingFeeBlockResponse?,

    val waitingFeeFlag: Boolean,

    val haveRedispatchJob: Boolean?,

    val skipDropOff: Boolean?,

    val tipFlag: Boolean?,

    val startTime: String?

)
