/*
 * Converts a ride receipt response into an EReceiptEntity. Null text fields become empty strings
 * and a null surcharge list becomes an empty list, while the fare amounts and company details are
 * passed through unchanged.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.taxi_data.api.response.ReceiptResponse
import com.ralrivio.taxi_data.api.response.SurchargeResponse
import com.ralrivio.taxi_data.local.entities.EReceiptEntity
import com.ralrivio.taxi_data.local.entities.SurchargeEntity

object EReceiptMapper {
    /**
     * Each surcharge keeps its description and amount. Order is preserved, and an empty input
     * gives an empty list.
     */
    private fun mapSurcharge(surchargeResponseList: List<SurchargeResponse>): List<SurchargeEntity> {
        val list = mutableListOf<SurchargeEntity>()
        surchargeResponseList.forEach {
            list.add(
                SurchargeEntity(
                    description = it.description,
                    amount = it.amount,
                )
            )
        }
        return list
    }

    /**
     * The zigPointsUsedAmt field of the response fills cabRewardsAmount, and zigPointsUsed fills
     * zigPointUsed. Fields such as flatFare and voucher are passed through without a default.
     */
    fun map(response: ReceiptResponse) = EReceiptEntity(
        jobNo = response.jobNo ?: "",
        startDate = response.startDate ?: "",
        endDate = response.endDate ?: "",
        distanceRun = response.distanceRun ?: "",
        flatFare = response.flatFare,
        flatFareProduct = response.flatFareProduct,
        meterFare = response.meterFare,
        totalFare = response.totalFare,
        discount = response.discount,
        voucher = response.voucher,
        promoAmount = response.promoAmount,
        cabRewardsAmount = response.zigPointsUsedAmt,
        balanceDue = response.balanceDue ?: "",
        adminCharge = response.adminCharge ?: "",
        gst = response.gst ?: "",
        amountPaid = response.amountPaid ?: "",
        paymentType = response.paymentType ?: "",
        cardNumber = response.cardNumber,
        companyName = response.companyName,
        gstRegistration = response.gstRegistration,
        gstCompanyName = response.gstCompanyName,
        surcharge = response.surcharge?.let { mapSurcharge(it) } ?: listOf(),
        footerText = response.footerText,
        zigPointUsed = response.zigPointsUsed,
    )
}
