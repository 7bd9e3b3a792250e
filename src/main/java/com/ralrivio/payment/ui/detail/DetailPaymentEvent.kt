/*
 * Closed set of outcomes for removing a payment or changing its default status; because the class
 * is sealed, a `when` over DetailPaymentEvent can cover every case without an else branch.
 */
package com.ralrivio.payment.ui.detail

import com.ralrivio.core.analytics.base.FullStoryCustomEvent
import com.ralrivio.core.domain.PaymentMode

sealed class DetailPaymentEvent {
    data class RemovePaymentFailed(val e: Throwable) : DetailPaymentEvent()
    data class RemovePaymentSuccess(val fullStoryEvent: FullStoryCustomEvent) : DetailPaymentEvent()
    /**
     * PayLah removal has its own success case that carries no FullStoryCustomEvent, unlike
     * RemovePaymentSuccess.
     */
    data object RemovePayLahPaymentSuccess : DetailPaymentEvent()
    data object ShowRemoveDefaultSuccess : DetailPaymentEvent()
    data class ShowSetAsDefaultSuccess(val paymentMode: PaymentMode) : DetailPaymentEvent()
    data object ConfirmRemovePayment : DetailPaymentEvent()
}
