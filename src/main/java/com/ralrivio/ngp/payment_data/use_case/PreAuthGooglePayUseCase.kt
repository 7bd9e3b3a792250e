/*
 * Defines how a Google Pay payment is pre-authorised: callers build Params, then invoke suspends
 * and returns a Result wrapping BaseSuccess. Params turns itself into a string-keyed request map,
 * adding its own optional fields before merging the base, address and CP maps.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.core_util.domain.BaseSuccess

interface PreAuthGooglePayUseCase {
    suspend operator fun invoke(params: Params): Result<BaseSuccess>

    data class Params(
        val paymentToken: String?,
        val countryCode: String? = null,
        val fareType: String,
        val deviceType: String = "ANDROID",
        val vehTypeID: String? = null,
        val hasTripReason: String? = null,
        val preauthAmt: Double? = null,
        override val refID: String,
        override val deviceUDID: String,
        override val jobType: String,
        override val advPickupTime: String? = null,
        override val pickupAddrRef: String? = null,
        override val pickupAddrLat: Double? = null,
        override val pickupAddrLng: Double? = null,
        override val destAddrRef: String? = null,
        override val destAddrLat: Double? = null,
        override val destAddrLng: Double? = null,
        override val insuranceActivated: Boolean,
        override val freeInsurance: Boolean,
        override val userEligibility: Boolean,
        override val additionalFeeIds: String?,
        override val fareAmt: Double?,
        override val promotionCode: String?
    ) : PreAuthBaseParam, PreAuthBaseAddressParam, PreAuthBaseCPParam, PreAuthParamsConverter {

        // Nullable fields are added only when non-null, so a missing value leaves its key absent
        // instead of mapping it to null. fareType and deviceType are always present, and
        // deviceType defaults to "ANDROID".
        override fun toMap(): MutableMap<String, Any> {
            return mutableMapOf<String, Any>().apply {
                paymentToken?.let { put("paymentToken", it) }
                countryCode?.let { put("countryCode", it) }
                put("fareType", fareType)
                put("deviceType", deviceType)
                vehTypeID?.let { put("vehTypeID", it) }
                hasTripReason?.let { put("hasTripReason", it) }
                preauthAmt?.let { put("preauthAmt", it) }

                // These putAll calls run after the fields above, so any shared key takes the value
                // from the later map.
                putAll(buildBaseMap())
                putAll(buildBaseAddressMap(true))
                putAll(buildBaseCPMap())
            }
        }
    }
}
