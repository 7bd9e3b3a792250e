package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.base.Feature
import com.ralrivio.core.delegate.DeviceVerificationDelegate
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.model.taxi.payment.orPayOnboardDomain
import com.ralrivio.payment.data.repository.payment.PaymentRepository
import com.ralrivio.payment.domain.model.PaymentMethodDomain
import com.ralrivio.payment.util.matches

/**
 * Implementation of ResolvePaymentForBookingTypeUseCase.
 * Resolves payment for booking-type flows using available payment methods:
 * - If currentPayment is in available methods, keep it
 * - Otherwise, try to find default payment from repository
 * - If no matching payment is found, fall back to cash, then to pay onboard
 *
 * @param paymentRepository Repository for payment operations
 * @param deviceVerificationDelegate Delegate for device verification checks
 */
class ResolvePaymentForBookingTypeUseCaseImpl(
    private val paymentRepository: PaymentRepository,
    private val deviceVerificationDelegate: DeviceVerificationDelegate,
) : ResolvePaymentForBookingTypeUseCase {

    /**
     * Fetches default payment from available methods.
     * Tries to find default payment, then any matching payment, then cash as last resort.
     */
    private suspend fun fetchDefaultPayment(
        availableMethods: List<PaymentMethodDomain>
    ): PaymentDomain {
        val modes = availableMethods.map { it.paymentMode }
        val allPayments = paymentRepository.getAllPayments()
        // Only saved payments whose mode is offered for this feature qualify, so an empty method
        // list leaves none.
        val validPayments = allPayments.filter { it.paymentMode in modes }
        
        // First try to find default payment in valid payments
        val defaultPayment = validPayments.firstOrNull { it.isDefault() }
        if (defaultPayment != null) {
            return defaultPayment
        }
        
        // If no default in valid payments, try to find a payment matching the default available method
        val defaultMethod = availableMethods.firstOrNull { it.isDefault }
        // A saved default wins over the method flagged as default; ties go to the first payment in
        // repository order.
        if (defaultMethod != null) {
            val matchingPayment = validPayments.firstOrNull { payment ->
                payment.matches(defaultMethod)
            }
            if (matchingPayment != null) {
                return matchingPayment
            }
        }

        // Get any valid payment
        val anyValidPayment = validPayments.firstOrNull()

        // If nothing qualifies, cash is taken from all saved payments, even when its mode is not
        // offered, before the pay onboard fallback.
        if (anyValidPayment != null) {
            return anyValidPayment
        }
        // No default payment found - fallback to cash, then to Pay Onboard default
        return allPayments
            .firstOrNull { it is CashDomain }
            .orPayOnboardDomain()
    }

    /**
     * Gets available payment methods from repository.
     * Returns empty list if no available methods are found.
     */
    private suspend fun getAvailableMethods(feature: Feature): List<PaymentMethodDomain> {
        // forceRemote is always true in this flow, and the third flag is the inverse of
        // shouldUseAccountSecurityFeature.
        val response = paymentRepository.getAvailablePaymentMethods(
            forceRemote = true,
            feature,
            !deviceVerificationDelegate.shouldUseAccountSecurityFeature()
        )
        // A null response counts as no methods.
        return response?.paymentMethods ?: emptyList()
    }

    override suspend operator fun invoke(
        param: ResolvePaymentForBookingTypeUseCase.Param
    ): PaymentDomain {
        val methods = getAvailableMethods(param.feature)
        // With no available methods this is always false, so the current payment is replaced even
        // if it is still saved.
        return if (methods.any { param.currentPayment.matches(it) }) {
            param.currentPayment
        } else {
            fetchDefaultPayment(methods)
        }
    }
}
