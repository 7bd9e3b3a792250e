/*
 * Declares a suspending use case for pre-authorizing a registered card, together with the
 * parameters it takes. Params carries card, fare and device fields plus the fields required by
 * three base parameter interfaces. Its toMap flattens all of these into one string-keyed map.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.core_util.domain.BaseSuccess

interface PreAuthCreditCardUseCase {

    /**
     * Being an operator, it is called as useCase(params) and yields a Result wrapping BaseSuccess.
     */
    suspend operator fun invoke(params: Params): Result<BaseSuccess>

    data class Params(
        val cardRegRef: String, // Required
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
        override val promotionCode: String?,
    ):
        PreAuthBaseParam,
        PreAuthBaseAddressParam ,
        PreAuthBaseCPParam,
        PreAuthParamsConverter {

        // Nullable fields are added only when set, so a missing value is left out of the map
        // instead of being stored as null.
        override fun toMap(): Map<String, Any> = buildMap {
            put("cardRegRef", cardRegRef)
            countryCode?.let { put("countryCode", it) }
            put("fareType", fareType)
            put("deviceType", deviceType)
            vehTypeID?.let { put("vehTypeID", it) }
            hasTripReason?.let { put("hasTripReason", it) }
            preauthAmt?.let { put("preauthAmt", it) }

            // The base maps are merged after the card fields, so on a shared key the later putAll
            // value replaces the earlier one.
            putAll(buildBaseMap())
            putAll(buildBaseAddressMap(true))
            putAll(buildBaseCPMap())
        }
    }
}
