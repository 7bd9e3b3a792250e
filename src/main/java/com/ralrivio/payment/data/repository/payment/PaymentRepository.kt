package com.ralrivio.payment.data.repository.payment

import com.ralrivio.core.base.Feature
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.payment.domain.model.PaymentMethodGroupDomain
import kotlinx.coroutines.flow.Flow

/**
 * Payment storage contract: nearly every call reports its outcome as a Result, so callers handle
 * failure as a value.
 */
interface PaymentRepository {
    fun getPaymentsFlow(paymentMode: PaymentMode? = null): Flow<Result<List<PaymentDomain>>>

    fun getAvailablePaymentMethodsFlow(
        forceRemote: Boolean,
        feature: Feature,
        shouldPopulateSeedDefaultMethods: Boolean
    ): Flow<Result<PaymentMethodGroupDomain?>>

    /**
     * By default this covers every PaymentMode and skips the remote fetch unless forceRemote is
     * set.
     */
    suspend fun getAllPayments(
        paymentModes: List<PaymentMode> = PaymentMode.entries,
        forceRemote: Boolean = false
    ): Result<List<PaymentDomain>>

    suspend fun updateDefaultPayment(payment: PaymentDomain): Result<Unit>

    /**
     * The success value is nullable, so a missing preferred payment is not treated as a failure.
     */
    suspend fun getPreferredPayment(
        paymentMode: PaymentMode,
        forceRemote: Boolean = false
    ): Result<PaymentDomain?>

    suspend fun addPayment(payment: PaymentDomain): Result<Unit>

    suspend fun clearPayments(): Result<Unit>

    suspend fun setPaymentDefault(payment: PaymentDomain, isDefault: Boolean): Result<Unit>

    suspend fun getPaymentsByMode(paymentMode: PaymentMode): Result<List<PaymentDomain>>

    suspend fun savePayment(
        payment: PaymentDomain,
        shouldUpdateDefault: Boolean
    ): Result<Unit>

    /**
     * A null defaultPayment is accepted alongside the replacement list.
     */
    suspend fun replacePayments(
        payments: List<PaymentDomain>,
        defaultPayment: PaymentDomain?
    ): Result<Unit>

    suspend fun replacePayment(
        oldPayment: PaymentDomain,
        newPayment: PaymentDomain
    ): Result<Unit>

    suspend fun deletePayment(payment: PaymentDomain): Result<Unit>

    suspend fun verifyPayment(payment: PaymentDomain): Result<PaymentDomain>

    /**
     * A successful result may still carry a null group.
     */
    suspend fun getAvailablePaymentMethods(
        forceRemote: Boolean,
        feature: Feature,
        shouldPopulateSeedDefaultMethods: Boolean
    ): Result<PaymentMethodGroupDomain?>
}
