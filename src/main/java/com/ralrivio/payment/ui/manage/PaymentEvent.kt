/*
 * One-off events the manage-payment view model sends to its screen: errors, toasts, registration
 * and default-payment outcomes, PayLah prompts, and NETS on-file results.
 */
package com.ralrivio.payment.ui.manage

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.ngp.payment_data.domain.NgpNETSRegisterToken

sealed class PaymentEvent {
    /**
     * Sent by handleFetchedPaymentList with a failed fetch's exception; the throwable is declared
     * nullable.
     */
    data class Error(val error: Throwable?) : PaymentEvent()
    data class ErrorWithMessage(val message: String) : PaymentEvent()
    data class ShowToastWithMessage(val message: String) : PaymentEvent()
    data class RegisterPaymentSuccess(val domain: PaymentDomain?) : PaymentEvent()
    data class UpdateDefaultPaymentSuccess(val defaultPayment: PaymentDomain) : PaymentEvent()
    data class NetOnFileError(val error: String) : PaymentEvent()
    data object ShowNetsRestrictionDialog: PaymentEvent()
    data object InitPayLahWithPhoneNumber: PaymentEvent()
    data object DefaultPaymentChanged: PaymentEvent()
    data object PayLahPending: PaymentEvent()
    /**
     * Carries whether the PayLah app is installed on the device.
     */
    data class ShowPayLahDialog(val isPayLahAppInstalled: Boolean): PaymentEvent()
    data class NetOnFileMaintenance(val message: String): PaymentEvent()
    data class NetOnFileRegisterNofToken(
        val response: NgpNETSRegisterToken
    ) : PaymentEvent()
}
