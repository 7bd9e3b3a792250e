/*
 * Flattens a payment-method response's list into item entities, replacing missing fields with zero
 * or empty text and passing the default flag through orFalse.
 */
package com.ralrivio.payment.data.mapper

import com.ralrivio.core.util.orFalse
import com.ralrivio.payment.data.remote.response.paymentmethod.PaymentMethodResponse
import com.ralrivio.taxi_data.local.entities.PaymentMethodItemEntity

object PaymentMethodItemMapper {
    fun toEntities(response: PaymentMethodResponse): List<PaymentMethodItemEntity> {
        return mutableListOf<PaymentMethodItemEntity>().apply {
            // A null list yields an empty result; a null entry is not skipped but adds an item
            // built from the fallback values, so the count matches the response list.
            response.paymentMethodList?.forEach {
                add(
                    PaymentMethodItemEntity(
                        it?.paymentMethodCode ?: 0,
                        it?.paymentMethodDescription ?: "",
                        it?.paymentMethodFlag ?: 0,
                        it?.paymentMethod ?: "",
                        it?.default.orFalse(),
                        0,
                        ""
                    )
                )
            }
        }
    }
}
