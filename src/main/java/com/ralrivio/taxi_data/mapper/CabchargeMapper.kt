/*
 * Copies a Cabcharge card response into a CabchargeEntity in constructor order, with the second
 * argument always set to true.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.taxi_data.api.response.CabChargeCardResponse
import com.ralrivio.taxi_data.local.entities.CabchargeEntity

object CabchargeMapper {
    fun map(response: CabChargeCardResponse) = CabchargeEntity(
        response.cardRegRef,
        true,
        response.maskedCardNo,
        response.paymentMode,
        response.expiryMonth,
        response.expiryYear,
        response.cardHolderName,
        response.cardType,
        response.cardTypeId,
    )
}
