/*
 * Maps a card between its stored entity and the CreditCardDomain model, passing all eleven fields
 * positionally in one fixed order.
 */
@file:JvmName("CreditCardEntityKt")

package com.ralrivio.taxi_data.local.entities

import com.ralrivio.core.model.taxi.annotations.DomainMapper
import com.ralrivio.core.model.taxi.annotations.EntityMapper
import com.ralrivio.core.model.taxi.payment.CreditCardDomain

//#region Entity to domain
@DomainMapper
fun CreditCardEntity.toDomain(): CreditCardDomain {
    // Positional arguments: the domain constructor must declare its parameters in this order, or
    // values shift fields.
    return CreditCardDomain(
        cardRegRef,
        maskedCardNo,
        expMonth,
        expYear,
        cardHolderName,
        cardType,
        bankName,
        editMode,
        selected,
        deefault,
        dateAdded
    )
}
//#endregion

//#region Domain to entity
@EntityMapper
fun CreditCardDomain.toEntity(): CreditCardEntity {
    return CreditCardEntity(
        cardRegRef,
        maskedCardNo,
        expMonth,
        expYear,
        cardHolderName,
        cardType,
        bankName,
        editMode,
        selected,
        deefault,
        dateAdded
    )
}
//#endregion
