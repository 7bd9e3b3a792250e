/*
 * Handles a fetched payment-method result for the manage-payment view model. It ends the initial
 * load first. On success with data, it reads the cached default payment and passes it with the
 * groups to syncWithPromoSuggestion. Any exception the result carries is sent to the screen as
 * PaymentEvent.Error.
 */
package com.ralrivio.payment.ui.manage

import com.ralrivio.core.base.Feature
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.core.util.result.Result
import com.ralrivio.payment.domain.model.PaymentMethodGroupDomain
import com.ralrivio.payment.domain.usecase.GetDefaultPaymentUseCase

import timber.log.Timber

internal suspend fun ManagePaymentViewModel.handleFetchedPaymentList(feature: Feature, result: Result<PaymentMethodGroupDomain?>) {
    Timber.tag("PaymentDebug").d("result $result")
    // Cleared before any branching, so the initial-load flag ends on success, null data and
    // failure alike.
    setInitialLoad(false)
    if (result is Result.Success) {
        val paymentMethodGroupFinal = result.data
        // A null group skips both the default lookup and the sync.
        paymentMethodGroupFinal?.let {
            // The methods were just fetched: a forced fetch here would store them again and re-run this.
            val defaultPaymentDomain = getDefaultPaymentUseCase(GetDefaultPaymentUseCase.Param(forceRemote = false, feature = feature))
            Timber.tag("PaymentDebug").d("defaultPaymentDomain $defaultPaymentDomain, paymentMethodGroupFinal : $paymentMethodGroupFinal")

            // A PayOnboard default is not passed on as the default payment
            syncWithPromoSuggestion(
                if (defaultPaymentDomain is PayOnboardDomain) null else defaultPaymentDomain,
                paymentMethodGroupFinal
            )
        }
    }
    result.exceptionOrNull()?.let { throwable ->
        Timber.d("Failed to fetch payment methods: $throwable")
        sendEvent(PaymentEvent.Error(throwable))
    }
}
