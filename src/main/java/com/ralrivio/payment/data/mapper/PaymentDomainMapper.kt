package com.ralrivio.payment.data.mapper

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.util.orFalse
import com.ralrivio.payment.domain.model.PaymentMethodDomain
import com.ralrivio.payment.domain.model.PaymentMethodGroupDomain
import com.ralrivio.taxi_data.local.entities.PaymentMethodEntity
import com.ralrivio.taxi_data.local.entities.PaymentMethodItemEntity

/**
 * The mode comes from fromIntOrNull, and fromInt is consulted only when that returns null; the
 * empty list and null arguments are fixed, not taken from the entity.
 */
fun PaymentMethodItemEntity.toDomain(): PaymentMethodDomain =
    PaymentMethodDomain(
        PaymentMode.fromIntOrNull(paymentMethodCode) ?: PaymentMode.fromInt(paymentMethodCode),
        paymentMethodDescription,
        paymentMethodFlag,
        paymentMethod,
        emptyList(),
        null,
        isDefault.orFalse(),
    )

fun PaymentMethodEntity.toGroupDomain(): PaymentMethodGroupDomain =
    PaymentMethodGroupDomain(
        announcements = announcements,
        announcementsFlag = announcementsFlag,
        instructions = instructions,
        instructionsFlag = instructionsFlag,
        paymentMethods = paymentMethodList.map { it.toDomain() },
    )
