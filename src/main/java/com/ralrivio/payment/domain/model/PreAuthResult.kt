/*
 * Outcomes of a pre-authorization request; only Failed carries data, an optional cause that
 * defaults to null.
 */
package com.ralrivio.payment.domain.model

sealed interface PreAuthResult {
    data object Loading: PreAuthResult
    data object Success: PreAuthResult
    data class Failed(val e: Throwable? = null): PreAuthResult
    data object TripReasonRequired : PreAuthResult
    data object PaymentTokenExpired : PreAuthResult
}
