package com.ralrivio.payment.data.mapper

import com.ralrivio.payment.data.remote.response.cabcharge.CabChargeCardResponse
import com.ralrivio.taxi_data.local.entities.CabchargeEntity

object CabchargeMapper {

    /**
     * Cards built from a server response are stored as already validated: isAddNew is always
     * true here.
     */
    fun toEntity(response: CabChargeCardResponse): CabchargeEntity {
        return CabchargeEntity(
            cardRegRef = response.cardRegRef,
            isAddNew = true,
            maskCardNo = response.maskedCardNo,
            paymentMode = response.paymentMode,
            expMonth = response.expiryMonth,
            expYear = response.expiryYear,
            cardHolderName = response.cardHolderName,
            cardType = response.cardType,
            cardTypeId = response.cardTypeId,
        )
    }

}
