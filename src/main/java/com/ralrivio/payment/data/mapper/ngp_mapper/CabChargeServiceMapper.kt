/*
 * Converts a Cabcharge card reply from the payment service into the app's Cabcharge response
 * model. A missing response code becomes -1, and missing text fields go through orEmpty.
 */
package com.ralrivio.payment.data.mapper.ngp_mapper

import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpCabchargeCardResponse
import com.ralrivio.payment.data.remote.response.cabcharge.CabChargeCardResponse

object CabChargeServiceMapper {
    /**
     * Expiry month and year go through toString, whereas the other text fields go through orEmpty.
     */
    fun toCabChargeCardResponse(response: NgpCabchargeCardResponse): CabChargeCardResponse {
        return CabChargeCardResponse(
            responseCode = response.responseCode ?: -1,
            message = response.message.orEmpty(),
            maskedCardNo = response.maskCardNo.orEmpty(),
            cardRegRef = response.cardRegRef.orEmpty(),
            paymentMode = response.paymentMode.orEmpty(),
            expiryMonth = response.expMonth.toString(),
            expiryYear = response.expYear.toString(),
            cardHolderName = response.cardHolderName.orEmpty(),
            cardType = response.cardType.orEmpty(),
            cardTypeId = response.cardTypeId.orEmpty()
        )
    }
}
