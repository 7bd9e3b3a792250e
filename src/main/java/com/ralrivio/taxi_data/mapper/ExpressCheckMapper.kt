/*
 * Flattens an express checkout response into an ExpressCheckoutEntity, lifting the nested wallet
 * and card-token fields to the top level.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.taxi_data.api.response.payment.masterpass.ExpressCheckoutResponse
import com.ralrivio.taxi_data.local.entities.ExpressCheckoutEntity

object ExpressCheckMapper {
    /**
     * A null wallet or cardToken turns each of its fields into an empty string; transactionId is
     * copied with no fallback.
     */
    fun map(response: ExpressCheckoutResponse): ExpressCheckoutEntity {
        return ExpressCheckoutEntity(
            providerRef = response.wallet?.providerRef ?: "",
            providerTransactionId = response.wallet?.providerTransactionId ?: "",
            cardTokenId = response.cardToken?.tokenId ?: "",
            transactionId = response.transactionId,
            maskedAccountNumber = response.cardToken?.maskedAccountNumber ?: "",
        )
    }
}
