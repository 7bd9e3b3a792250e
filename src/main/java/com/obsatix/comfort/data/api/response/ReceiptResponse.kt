/*
 * Carries a trip receipt that Gson decodes from JSON. It holds a response code and message, then
 * job, time, distance, fare, deduction, admin, tax, payment and footer values. Almost all of these
 * stay nullable strings, with no conversion to numbers or dates. Surcharges arrive as a nested
 * list of SurchargeResponse objects.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Only responseCode and message lack defaults, so any direct construction in Kotlin must supply
 * them. totalFare is the only non-null String, with an empty-string default. Several property
 * names differ from their JSON keys (promoAmt, cabRewardsAmt, GST, footer), so the SerializedName
 * values, not the property names, must match the server's keys.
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

    @SerializedName("cabRewardsAmt")
    val cabRewardsAmount: String? = null,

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

    @SerializedName("companyName")
    val companyName: String? = null,

    @SerializedName("gstRegistration")
    val gstRegistration: String? = null,

    @SerializedName("gstCompanyName")
    val gstCompanyName: String? = null,

    @SerializedName("surcharge")
    val surcharge: List<SurchargeResponse>? = null,

    @SerializedName("rewardsFooter")
    val rewardsFooter: String? = null,

    @SerializedName("footer")
    val footerText: String? = null,

    @SerializedName("ComfortProtect")
    val comfortProtect: String? = null,
)
