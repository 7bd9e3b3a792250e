/*
 * Abstracts local storage of PaymentDomain records, with reads, upserts, deletes and tracking of a
 * default payment per mode.
 */
package com.ralrivio.ngp.payment_data.data_source.local

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import kotlinx.coroutines.flow.Flow

interface PaymentLocalDataSource {
    /**
     * Returns a Flow, so collectors get the list again as the stored data changes, rather than a
     * single snapshot.
     */
    fun getPaymentsFlow(paymentMode: PaymentMode? = null): Flow<List<PaymentDomain>>
    suspend fun getAllPayments(): List<PaymentDomain>
    suspend fun getAllPaymentsByPaymentModes(paymentModes: List<PaymentMode>): List<PaymentDomain>
    suspend fun getDefaultPayment(paymentMode: PaymentMode? = null): PaymentDomain?
    suspend fun addOrUpdatePayments(payments: List<PaymentDomain>)
    /**
     * Combines the upsert for one mode with restoring that mode's default entry.
     */
    suspend fun upsertPaymentsAndRestoreDefault(paymentMode: PaymentMode, payments: List<PaymentDomain>)
    suspend fun addOrUpdatePayment(payment: PaymentDomain): Boolean
    /**
     * The key picks the stored row to replace.
     */
    suspend fun updatePayment(key: String, payment: PaymentDomain): Boolean
    /**
     * The Boolean on single-item writes reports whether the change was applied.
     */
    suspend fun deletePayment(payment: PaymentDomain): Boolean

    suspend fun updateDefaultPayment(payment: PaymentDomain): Unit
    suspend fun removeDefaultPayment(paymentMode: PaymentMode)
    suspend fun deletePaymentsByPaymentModes(paymentModes: List<PaymentMode>)
}
