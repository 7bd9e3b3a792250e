/*
 * Converts the payment service's payment method listing into the app's PaymentMethodResponse.
 * Top-level text fields fall back to empty values, and the two flags and the response code fall
 * back to -1. Each list item is copied field for field by toPaymentMethods.
 */
package com.ralrivio.payment.data.mapper.ngp_mapper

import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpMethodItemResponse
import com.ralrivio.ngp.payment_data.data_source.remote.response.NgpPaymentMethodsResponse
import com.ralrivio.payment.data.remote.response.paymentmethod.PaymentMethod
import com.ralrivio.payment.data.remote.response.paymentmethod.PaymentMethodResponse

object PaymentMethodServiceMapper {
    /**
     * Copies each item's fields unchanged and keeps the list order, with no defaults applied at
     * item level.
     */
    private fun toPaymentMethods(response: List<NgpMethodItemResponse>): List<PaymentMethod> {
        return response.map {
            PaymentMethod(
                paymentMethodCode = it.paymentMethodCode,
                paymentMethodDescription = it.paymentMethodDescription,
                paymentMethod = it.paymentMethod,
                paymentMethodFlag = it.paymentMethodFlag,
                default = it.default
            )
        }
    }

    fun toPaymentMethodResponse(response: NgpPaymentMethodsResponse): PaymentMethodResponse {
        // A null paymentMethodList becomes an empty list, so the result always carries a list,
        // possibly with no items. An absent announcementsFlag or instructionsFlag reads as -1.
        return PaymentMethodResponse(
            announcements = response.announcements.orEmpty(),
            announcementsFlag = response.announcementsFlag ?: -1,
            instructions = response.instructions.orEmpty(),
            instructionsFlag = response.instructionsFlag ?: -1,
            paymentMethodList = response.paymentMethodList?.let { toPaymentMethods(it) }
                ?: emptyList(),
            message = response.message.orEmpty(),
            responseCode = response.responseCode ?: -1
        )
    }

}
