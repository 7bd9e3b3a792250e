@file:JvmName("CabchargeEntityKt")

package com.ralrivio.taxi_data.local.entities

import com.ralrivio.core.model.taxi.annotations.DomainMapper
import com.ralrivio.core.model.taxi.payment.CabchargeDomain

/**
 * Copies every field one to one with no conversion or checks, so null and empty values reach
 * CabchargeDomain exactly as stored.
 */
@DomainMapper
fun CabchargeEntity.toDomain(): CabchargeDomain {
    return CabchargeDomain(
        cardRegRef = this.cardRegRef,
        isAddNew = this.isAddNew,
        maskCardNo = this.maskCardNo,
        paymentMode = this.paymentMode,
        expMonth = this.expMonth,
        expYear = this.expYear,
        cardHolderName = this.cardHolderName,
        cardType = this.cardType,
        cardTypeId = this.cardTypeId,
        editMode = this.editMode,
        deefault = this.deefault,
        selected = this.selected,
        dateAdded = this.dateAdded
    )
}
