package com.ralrivio.taxi_data.mapper

import com.ralrivio.taxi_data.api.response.ReceiptResponse
import com.ralrivio.taxi_data.api.response.SurchargeResponse
import com.ralrivio.taxi_data.local.entities.EReceiptEntity
import com.ralrivio.taxi_data.local.entities.SurchargeEntity

object EReceiptMapper {
    /**
     * Order is kept one to one.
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
     * Text fields fall back to "" while fare amounts pass through unchanged. A null surcharge list
     * becomes empty. flagfare is filled from flatFare and surchargeFlatfare from flatFareProduct.
     */
    fun map(response: ReceiptResponse) = EReceiptEntity(
        jobNo = response.jobNo ?: "",
        startdate = response.startDate ?: "",
        enddate = response.endDate ?: "",
        distanceRun = response.distanceRun ?: "",
        flagfare = response.flatFare,
        surchargeFlatfare = response.flatFareProduct,
        meterfare = response.meterFare,
        total = response.totalFare,
        discount = response.discount,
        voucher = response.voucher,
        promoAmount = response.promoAmount,
        zigPointsAmt = response.zigPointsUsedAmt,
        balanceDue = response.balanceDue ?: "",
        adminCharge = response.adminCharge ?: "",
        gst = response.gst ?: "",
        paidAmount = response.amountPaid ?: "",
        mdsPaymentType = response.paymentType ?: "",
        cardNo = response.cardNumber,
        taxiCompanyname = response.companyName,
        gstRegNo = response.gstRegistration,
        gstRegName = response.gstCompanyName,
        surcharge = response.surcharge?.let { mapSurcharge(it) } ?: listOf(),
        footerDesc = response.footerText,
        zigPointsUsed = response.zigPointsUsed,
    )
}
