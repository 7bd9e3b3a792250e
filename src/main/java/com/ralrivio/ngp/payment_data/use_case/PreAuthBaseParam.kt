/*
 * Combines the required job identifiers with optional pricing and timing fields into one request
 * map, leaving out the optional fields that are null.
 */
package com.ralrivio.ngp.payment_data.use_case

interface PreAuthBaseParam {
    val refID: String
    val jobType: String
    val deviceUDID: String
    val advPickupTime: String?
    val additionalFeeIds: String?
    val fareAmt: Double?
    val promotionCode: String?

    fun buildBaseMap(refIdFieldName: String = "refID"): Map<String, Any> {
        // refIdFieldName changes only the key for refID; for example, buildBaseMap("id") gives
        // "id" to refID. refID, jobType and deviceUDID always appear. Null optional values are
        // dropped.
        return mapOf(
            refIdFieldName to refID,
            "jobType" to jobType,
            "deviceUDID" to deviceUDID,
            "advPickupTime" to advPickupTime,
            "additionalFeeIds" to additionalFeeIds,
            "fareAmt" to fareAmt,
            "promotionCode" to promotionCode,
        ).filterValues { it != null }.mapValues { requireNotNull(it.value) }
    }
}
