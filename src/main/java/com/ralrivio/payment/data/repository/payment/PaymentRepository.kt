package com.ralrivio.payment.data.repository.payment

import com.ralrivio.core.base.Feature
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.util.result.Result
import com.ralrivio.payment.domain.model.PaymentMethodGroupDomain
import kotlinx.coroutines.flow.Flow

/**
 * Payment storage contract: the changing calls report their outcome as a Result, so callers handle
 * failure as a value.
 */
interface PaymentRepository {
    fun getPaymentsFlow(paymentMode: PaymentMode? = null): Flow<List<PaymentDomain>>

    fun getAvailablePaymentMethodsFlow(
        forceRemote: Boolean,
        feature: Feature,
        shouldPopulateSeedDefaultMethods: Boolean
    ): Flow<PaymentMethodGroupDomain?>

    /**
     * By default this covers every PaymentMode and skips the remote fetch unless forceRemote is
     * set.
     */
    suspend fun getAllPayments(
        paymentModes: List<PaymentMode> = PaymentMode.entries,
        forceRemote: Boolean = false
    ): List<PaymentDomain>

    suspend fun updateDefaultPayment(payment: PaymentDomain): Result<Unit>

    /**
     * A missing preferred payment is null, not a failure.
     */
    suspend fun getPreferredPayment(
        paymentMode: PaymentMode,
        forceRemote: Boolean = false
    ): PaymentDomain?

    suspend fun removePaymentLocally(payment: PaymentDomain): Result<Unit>

    suspend fun reloadAddedPayments(): Result<List<PaymentDomain>>

    suspend fun updateDefaultPaymentMethodToServer(payment: PaymentDomain, isDefault: Boolean): Result<Unit>

    suspend fun removePaymentLocally(paymentMode: PaymentMode): Result<Unit>

    suspend fun addOrUpdatePaymentLocally(
        payment: PaymentDomain,
        shouldUpdateDefault: Boolean
    ): Result<PaymentDomain>

    /**
     * Throws when the server refuses the payments. A null defaultPayment is sent as no default.
     */
    suspend fun syncPaymentsToServer(
        payments: List<PaymentDomain>,
        defaultPayment: PaymentDomain?
    )

    suspend fun updatePaymentLocally(
        oldPayment: PaymentDomain,
        newPayment: PaymentDomain
    ): Result<Unit>

    suspend fun removeDefaultPayment(payment: PaymentDomain): Result<Unit>

    suspend fun removePaymentFromServer(payment: PaymentDomain): Result<Unit>

    /**
     * A missing group is null.
     */
    suspend fun getAvailablePaymentMethods(
        forceRemote: Boolean,
        feature: Feature,
        shouldPopulateSeedDefaultMethods: Boolean
    ): PaymentMethodGroupDomain?
}
