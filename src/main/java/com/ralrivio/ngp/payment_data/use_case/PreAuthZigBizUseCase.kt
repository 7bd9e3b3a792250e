/*
 * Declares how a ZigBiz payment gets pre-authorised: callers build a Params bundle and invoke the
 * use case. The Result carries BaseSuccess on success or the failure otherwise.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.ngp.core_util.domain.BaseSuccess

interface PreAuthZigBizUseCase {
    suspend operator fun invoke(params: Params): Result<BaseSuccess>

    /**
     * Nullable fields with no default, such as pdtId, vehTypeId, fareAmt and promotionCode, must
     * still be passed explicitly, even as null. preauthAmt, advPickupTime and the address fields
     * may be left out.
     */
    data class Params(
        val zigBizUserId: String,
        val companyId: String,
        val groupId: String,
        val zigBizPaymentType: String,
        val preauthAmt: String? = null,
        val pdtId: String?,
        val vehTypeId: Int?,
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
        override val additionalFeeIds: String?,
        override val fareAmt: Double?,
        override val promotionCode: String?
    ) : PreAuthBaseParam, PreAuthBaseAddressParam
}
