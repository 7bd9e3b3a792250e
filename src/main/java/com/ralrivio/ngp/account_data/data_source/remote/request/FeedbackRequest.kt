/*
 * Describes the JSON body of a feedback submission: a required integer issue type plus nullable
 * job, promo, log, description, version, device and address fields.
 */
package com.ralrivio.ngp.account_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackRequest(
    val jobNo: String?,
    val promoCode: String?,
    val issueType: Int,
    val itxbLog: String?,
    val feedbackDescription: String?,
    val buildVersion: String?,
    val osVersion: String?,
    val appVersion: String?,
    val phoneDeviceModel: String?,
    val addressDetails: AddressDetailRequest?,
)
