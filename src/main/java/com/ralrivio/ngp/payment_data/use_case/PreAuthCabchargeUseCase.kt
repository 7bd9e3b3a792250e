/*
 * Declares a suspending use case that pre-authorises a Cabcharge payment and returns a Result of
 * BaseSuccess. Its Params turns the request into a key-value map: toMap writes its own non-null
 * fields first, then merges the maps built by buildBaseMap and buildBaseAddressMap.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.ngp.core_util.domain.BaseSuccess

interface PreAuthCabchargeUseCase {
    suspend operator fun invoke(params: Params): Result<BaseSuccess>

    data class Params(
        val cardRegRef: String,
        val vehTypeID: Int? = null,
        val hasTripReason: Boolean? = null,
        val fareType: String,
        val preauthAmt: Double? = null,
        val newPreauthCalc: String? = null,
        override val refID: String,
        override val deviceUDID: String,
        override val pickupAddrRef: String? = null,
        override val pickupAddrLat: Double? = null,
        override val pickupAddrLng: Double? = null,
        override val destAddrRef: String? = null,
        override val destAddrLat: Double? = null,
        override val destAddrLng: Double? = null,
        override val jobType: String,
        override val advPickupTime: String? = null,
        override val additionalFeeIds: String?,
        override val fareAmt: Double?,
        override val promotionCode: String?,
    ) : PreAuthBaseParam, PreAuthBaseAddressParam, PreAuthParamsConverter {
        override fun toMap(): Map<String, Any> {
            val map = mutableMapOf<String, Any>()
            map["cardRegRef"] = cardRegRef
            // Optional values are added only when non-null, so an absent value leaves its key out
            // of the map. For example, vehTypeID = null produces no "vehTypeID" entry.
            vehTypeID?.let { map["vehTypeID"] = it }
            map["fareType"] = fareType
            preauthAmt?.let { map["preauthAmt"] = it }
            newPreauthCalc?.let { map["newPreauthCalc"] = it }
            // Because putAll runs after the entries above, any key that the base maps share with
            // them replaces the earlier value.
            map.putAll(buildBaseMap())
            map.putAll(buildBaseAddressMap())

            return map
        }
    }
}
