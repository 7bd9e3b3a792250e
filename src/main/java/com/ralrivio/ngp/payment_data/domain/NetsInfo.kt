/*
 * Holds six nullable card fields as a PaymentInfo; @JsonClass makes Moshi use NetsInfoJsonAdapter
 * for it.
 */
package com.ralrivio.ngp.payment_data.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetsInfo(
    val expiredMonth : String?,
    val expiredYear : String?,
    val isRegistered : Boolean?,
    val maskedCard : String?,
    val bankName : String?,
    val netsData : String?
):PaymentInfo
