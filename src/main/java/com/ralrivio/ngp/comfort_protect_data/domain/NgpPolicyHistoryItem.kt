/*
 * Records one policy's number, trip number, and start and end dates, all as strings.
 */
package com.ralrivio.ngp.comfort_protect_data.domain

data class NgpPolicyHistoryItem(
    val policyNumber: String,
    val tripNumber: String,
    val policyStartDate: String,
    val policyEndDate: String,
)
