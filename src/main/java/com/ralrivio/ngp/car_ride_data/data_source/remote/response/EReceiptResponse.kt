/*
 * Holds an e-receipt as Moshi decodes it from JSON: the fare, charge and discount amounts, the
 * payment details, the dates and the nested lists of surcharges, additional charges and fees. Any
 * field missing from the JSON falls back to its null default.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter rejects JSON where message or responseCode is missing or null, since
 * only those two fields have no default and are non-nullable.
 */
@JsonClass(generateAdapter = true)
data class EReceiptResponse(
    val adminCharge: Double? = null,
    val adminDiscount: Double? = null,
    val adminOriginal: Double? = null,
    val amountPaid: Double? = null,
    val balanceDue: Double? = null,
    val comfortProtect: Double? = null,
    val companyName: String? = null,
    val distanceRun: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val flatFare: Double? = null,
    val flatFareProduct: String? = null,
    val footer: String? = null,
    val gst: Double? = null,
    val gstCompanyName: String? = null,
    val gstRegistration: String? = null,
    val jobNo: String? = null,
    val message: String,
    val meterFare: Double? = null,
    val paymentType: String? = null,
    val paymentMode: String? = null,
    val maskedCardNo: String? = null,
    val promoAmt: Double? = null,
    val responseCode: Int,
    val surcharge: List<SurchargeResponse>? = null,
    val totalFare: Double? = null,
    val discount: Double? = null,
    val voucher: Double? = null,
    val platformFee: String? = null,
    val fareType: String? = null,
    val additionalCharges: List<AdditionalChargeResponse>? = null,
    val additionalFees: List<AdditionalFeeResponse>? = null,
    val paidDate: String? = null,
)
