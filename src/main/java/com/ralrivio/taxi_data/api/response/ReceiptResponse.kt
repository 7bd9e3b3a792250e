/*
 * Holds one receipt reply decoded by Gson from JSON. Each property takes the JSON key named in its
 * @SerializedName, so a key can differ from its property name, as with promoAmt, GST, footer and
 * ComfortProtect. The class has no behaviour of its own: callers read the fields after parsing,
 * and changing a key string changes which JSON value fills that field.
 */
package com.ralrivio.taxi_data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Only responseCode and message need a value when the class is built from Kotlin code; totalFare
 * defaults to an empty string and every other field to null. Fares, dates, distance and points
 * stay strings exactly as sent, with no number or date parsing here. Surcharges arrive as a nested
 * list of SurchargeResponse objects.
 */
data class ReceiptResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("jobNo")
    val jobNo: String? = null,
    @SerializedName("startDate")
    val startDate: String? = null,
    @SerializedName("endDate")
    val endDate: String? = null,
    @SerializedName("distanceRun")
    val distanceRun: String? = null,
    @SerializedName("flatFare")
    val flatFare: String? = null,
    @SerializedName("flatFareProduct")
    val flatFareProduct: String? = null,
    @SerializedName("meterFare")
    val meterFare: String? = null,
    @SerializedName("totalFare")
    val totalFare: String = "",
    @SerializedName("discount")
    val discount: String? = null,
    @SerializedName("voucher")
    val voucher: String? = null,
    @SerializedName("promoAmt")
    val promoAmount: String? = null,
    @SerializedName("zigPointsUsedAmt")
    val zigPointsUsedAmt: String? = null,
    @SerializedName("balanceDue")
    val balanceDue: String? = null,
    @SerializedName("adminOriginal")
    val adminOriginal: String? = null,
    @SerializedName("adminDiscount")
    val adminDiscount: String? = null,
    @SerializedName("adminCharge")
    val adminCharge: String? = null,
    @SerializedName("GST")
    val gst: String? = null,
    @SerializedName("amountPaid")
    val amountPaid: String? = null,
    @SerializedName("paymentType")
    val paymentType: String? = null,
    @SerializedName("cardNumber")
    val cardNumber: String? = null,
    @SerializedName("companyName") val companyName: String? = null,
    @SerializedName("gstRegistration") val gstRegistration: String? = null,
    @SerializedName("gstCompanyName") val gstCompanyName: String? = null,
    @SerializedName("surcharge")
    val surcharge: List<SurchargeResponse>? = null,
    @SerializedName("footer")
    val footerText: String? = null,
    @SerializedName("zigPointsUsed")
    val zigPointsUsed: String? = null,
    @SerializedName("zigPointsEarned")
    val zigPointsEarned: String? = null,
    @SerializedName("ComfortProtect")
    val comfortProtect: String? = null,
    @SerializedName("platformFee")
    val platformFee: String? = null,
)
