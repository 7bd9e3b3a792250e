/*
 * Builds an e-receipt entity from a receipt response and converts any surcharge entries into
 * SurchargeEntity values along the way. Several fields are renamed between the two shapes. Text
 * fields that the entity needs non-null fall back to empty strings.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.taxi_data.api.response.ReceiptResponse
import com.ralrivio.taxi_data.api.response.SurchargeResponse
import com.ralrivio.taxi_data.local.entities.EReceiptEntity
import com.ralrivio.taxi_data.local.entities.SurchargeEntity

object RatingDetailsMapper {
    /**
     * Keeps the input order and builds each SurchargeEntity positionally from description and then
     * amount; an empty input gives an empty list.
     */
    private fun mapSurcharge(surchargeResponseList: List<SurchargeResponse>): List<SurchargeEntity> {
        val list: MutableList<SurchargeEntity> = mutableListOf()
        surchargeResponseList.forEach {
            val item = SurchargeEntity(it.description, it.amount)
            list.add(item)
        }
        return list
    }

    /**
     * Renamed fields are zigPointsUsedAmt to zigPoint, adminCharge to serviceCharge, cardNumber to
     * creditCardNumber, companyName to serviceProviderName, gstRegistration to svcProviderGstNo
     * and gstCompanyName to svcProviderCompanyName. A null surcharge list becomes empty.
     */
    fun map(response: ReceiptResponse): EReceiptEntity {
        return EReceiptEntity(
            jobNo = response.jobNo.orEmpty(),
            startDate = response.startDate.orEmpty(),
            endDate = response.endDate.orEmpty(),
            distanceRun = response.distanceRun.orEmpty(),
            flatFare = response.flatFare,
            flatFareProduct = response.flatFareProduct,
            meterFare = response.meterFare,
            totalFare = response.totalFare,
            discount = response.discount,
            voucher = response.voucher,
            promoAmount = response.promoAmount,
            zigPoint = response.zigPointsUsedAmt,
            balanceDue = response.balanceDue.orEmpty(),
            serviceCharge = response.adminCharge.orEmpty(),
            gst = response.gst.orEmpty(),
            amountPaid = response.amountPaid.orEmpty(),
            paymentType = response.paymentType.orEmpty(),
            creditCardNumber = response.cardNumber,
            serviceProviderName = response.companyName,
            svcProviderGstNo = response.gstRegistration,
            svcProviderCompanyName = response.gstCompanyName,
            surchargeList = response.surcharge?.let { mapSurcharge(it) }.orEmpty(),
            footerText = response.footerText
        )
    }
}
