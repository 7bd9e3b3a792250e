/*
 * Builds the stored payment-method record for one app key from a response, copying the
 * announcement and instruction fields unchanged and delegating the item list to
 * PaymentMethodItemMapper.
 */
package com.ralrivio.payment.data.mapper

import com.ralrivio.payment.data.remote.response.paymentmethod.PaymentMethodResponse
import com.ralrivio.taxi_data.local.entities.PaymentMethodEntity

object PaymentMethodMapper {

    fun toEntity(app: String, response: PaymentMethodResponse): PaymentMethodEntity {
        return PaymentMethodEntity(
            app = app,
            announcements = response.announcements,
            announcementsFlag = response.announcementsFlag,
            instructions = response.instructions,
            instructionsFlag = response.instructionsFlag,
            paymentMethodList = PaymentMethodItemMapper.toEntities(response)
        )
    }
}
