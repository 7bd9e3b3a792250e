/*
 * Holds payment details read from JSON, with every field nullable so that a missing or null key
 * leaves that field null.
 */
package com.ralrivio.ngp.payment_data.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZigBizInfo(
    val source: String?,
    val userId: String?,
    val companyId: String?,
    val companyName: String?,
    val name: String?,
    val parentGroupName: String?,
    val groupId: String?,
    val paymentType: String?,
    val isDefaultGroup: Boolean?,
) : PaymentInfo
