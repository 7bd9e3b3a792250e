/*
 * The result of a payment change: the new reference id and payment mode on success, or an optional
 * message on failure.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

sealed class PaymentModificationResult {
    data class Success(val newReferenceId: String, val newPaymentMode: String) : PaymentModificationResult()
    data class Failure(val message: String?) : PaymentModificationResult()
}
