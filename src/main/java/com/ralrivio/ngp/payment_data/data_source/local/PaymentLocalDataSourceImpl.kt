/*
 * Connects the domain payment models to the payment DAO. Reads map each stored entity to a domain
 * object and drop any the mapper cannot convert, and writes do the same in the other direction.
 * Cash and PayOnboard payments are written and deleted together with a new copy of the same type
 * built by toMirroredPayments. When a default is removed, Cash is preferred as the fallback
 * default, then PayOnboard. Write methods return false when nothing maps or when a DAO call
 * returns a value below zero.
 */
package com.ralrivio.ngp.payment_data.data_source.local

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.ngp.payment_data.data_source.local.dao.PaymentDao
import com.ralrivio.ngp.payment_data.data_source.local.entity.PaymentEntity
import com.ralrivio.ngp.payment_data.mapper.PaymentEntityMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class PaymentLocalDataSourceImpl(
    private val paymentDao: PaymentDao,
    val mapper: PaymentEntityMapper
) : PaymentLocalDataSource {

    override suspend fun getAllPayments(): List<PaymentDomain> {
        // mapNotNull drops entities for which the mapper returns null, so the list can be shorter
        // than what the DAO returned.
        return paymentDao.getAllPayments().mapNotNull {
            mapper.mapToPaymentDomain(it)
        }
    }

    override suspend fun getAllPaymentsByPaymentModes(paymentModes: List<PaymentMode>): List<PaymentDomain> {
        // Modes are passed to the DAO as their codes. The first mapNotNull only logs each entity
        // and passes it on unchanged.
        return paymentDao.getPaymentsByPaymentModes(paymentModes.map { it.code }).mapNotNull {
            Timber.tag("PaymentDebug").d("getAllPaymentsByPaymentModes: ${it.toString()}")
            it
        }.mapNotNull {
            mapper.mapToPaymentDomain(it)
        }
    }

    override suspend fun getDefaultPayment(paymentMode: PaymentMode?): PaymentDomain? {
        // A null mode sends a null code to the DAO. A missing row or a failed mapping both give
        // null.
        return paymentDao.getDefaultPayment(paymentMode?.code)?.let {
            mapper.mapToPaymentDomain(it)
        }
    }

    override fun getPaymentsFlow(paymentMode: PaymentMode?): Flow<List<PaymentDomain>> {
        // Each emission of the DAO flow is mapped again, and rows that cannot be mapped are
        // dropped from that emission only.
        return paymentDao.getAllPaymentsFlow(paymentMode?.code).map { response ->
            response.mapNotNull {
                mapper.mapToPaymentDomain(it)
            }
        }
    }

    /**
     * Returns the payment together with a fresh copy of the same type that keeps its default and selected flags,
     * for [PayOnboardDomain] and [CashDomain]; any other payment is returned alone.
     */
    private fun toMirroredPayments(payment: PaymentDomain): List<PaymentDomain> {
        return when (payment) {
            is PayOnboardDomain -> listOf(
                payment, PayOnboardDomain(
                    payment.default,
                    payment.selected,
                )
            )

            is CashDomain -> listOf(
                payment, CashDomain(
                    payment.default,
                    payment.selected,
                )
            )

            else -> listOf(payment)
        }
    }

    override suspend fun addOrUpdatePayment(
        payment: PaymentDomain,
    ): Boolean {
        val payments = mutableListOf<PaymentEntity>()
        // The loop variable shadows the parameter, so each pass maps either the original or its
        // mirrored copy.
        for (payment in toMirroredPayments(payment)) {
            val paymentEntity = mapper.mapToPaymentEntity(payment)
            paymentEntity?.let {
                payments.add(it)
            }
        }

        if (payments.isNotEmpty()) {
            for (payment in payments) {
                val insertedResult = paymentDao.insertOrUpdatePayment(payment)
                // The loop stops at the first insert result below zero and returns false. Entities
                // written before that point stay written.
                if (insertedResult > -1) {
                    continue
                } else {
                    return false
                }
            }
        } else {
            // Nothing is written when neither the payment nor its copy could be mapped.
            return false
        }

        return true
    }

    override suspend fun updatePayment(
        key: String,
        payment: PaymentDomain,
    ): Boolean {
        // If mapping fails, the keyed update is skipped rather than failing, and the type checks
        // below still run.
        mapper.mapToPaymentEntity(payment)?.let {
            val updatedResult = paymentDao.forceUpdatePaymentByKey(
                key = key,
                entity = it
            )
            if (updatedResult <= -1) {
                return false
            }
        }

        // Cash is written again with the stored isDefault, or false when no Cash row exists, plus
        // the incoming selected flag, so this update never changes which payment is default. For
        // example, a stored default of true with an incoming CashDomain(false, true) writes
        // Cash(true, true).
        if (payment is CashDomain) {
            val existingCash = paymentDao.getPaymentByKey(PaymentMode.Cash.toString())
            val currentDefault = existingCash?.isDefault ?: false

            val updatedCash = mapper.mapToPaymentEntity(
                CashDomain(
                    currentDefault,
                    payment.selected
                )
            )
            if (updatedCash != null) {
                val insertResult = paymentDao.insertOrUpdatePayment(updatedCash)
                if (insertResult <= -1) {
                    return false
                }
            } else {
                return false
            }
        } else if (payment is PayOnboardDomain) {
            // Works the same way as the Cash branch, but reads the stored default from the
            // PayOnboard key.
            val existingPayOnboard = paymentDao.getPaymentByKey(PaymentMode.PayOnboard.toString())
            val currentDefault = existingPayOnboard?.isDefault ?: false

            val updatedPayOnboard = mapper.mapToPaymentEntity(
                PayOnboardDomain(
                    currentDefault,
                    payment.selected
                )
            )
            if (updatedPayOnboard != null) {
                val insertResult = paymentDao.insertOrUpdatePayment(updatedPayOnboard)
                if (insertResult <= -1) {
                    return false
                }
            } else {
                return false
            }
        }

        // Payments of other types succeed once the keyed update has passed or been skipped.
        return true
    }

    override suspend fun addOrUpdatePayments(
        payments: List<PaymentDomain>,
    ) {
        // Payments that cannot be mapped are dropped silently, and no result is returned to the
        // caller.
        val validPayments = payments.mapNotNull { p ->
            mapper.mapToPaymentEntity(p)
        }

        paymentDao.insertOrUpdatePayments(validPayments)
    }

    override suspend fun updateDefaultPayment(payment: PaymentDomain) {
        Timber.d("updateDefaultPayment :: $payment")

        mapper.mapToPaymentEntity(
            payment
        )?.let {
            Timber.d("updateDefaultPayment for ${it.key} :: ${it.toString()}")
            // Only the key goes to the DAO, so the DAO decides how the default flag moves between
            // rows.
            paymentDao.updateDefaultPayment(it.key)
        }
    }

    override suspend fun removeDefaultPayment(paymentMode: PaymentMode) {
        // The fallback is applied only when this mode currently has a default. The row of the
        // removed mode is not changed here.
        getDefaultPayment(paymentMode)?.let {
            setFallbackDefaultPayment()
        }
    }

    private suspend fun setFallbackDefaultPayment() {
        val fallbackPayMode = paymentDao.getPaymentByKey(PaymentMode.Cash.toString())
        Timber.d("checkForCashExistsInDB for ${fallbackPayMode != null}")

        // Cash is chosen when a row exists under the Cash key. Otherwise a PayOnboardDomain with
        // its default arguments is chosen, and its mapped key is made the default.
        val default = if (fallbackPayMode != null) {
            CashDomain()
        } else {
            PayOnboardDomain()
        }
        updateDefaultPayment(default)
    }

    /**
     * Deletes the entities of the payment and its mirrored copy by key, letting the DAO restore a fallback
     * default payment (Cash, then PayOnboard).
     */
    override suspend fun deletePayment(payment: PaymentDomain): Boolean {
        val payments = mutableListOf<PaymentEntity>()
        for (payment in toMirroredPayments(payment)) {
            val paymentEntity = mapper.mapToPaymentEntity(payment)
            paymentEntity?.let {
                payments.add(it)
            }
        }

        if (payments.isNotEmpty()) {
            // Both the payment's key and its copy's key are sent, and the DAO's boolean is
            // returned as it is.
            return paymentDao.deletePaymentsByKeysAndRestoreFallbackDefault(
                keys = payments.map { it.key },
                cashKey = PaymentMode.Cash.toString(),
                payOnboardKey = PaymentMode.PayOnboard.toString()
            )
        } else {
            return false
        }
    }

    override suspend fun upsertPaymentsAndRestoreDefault(
        paymentMode: PaymentMode,
        payments: List<PaymentDomain>
    ) {
        val validEntities = payments.mapNotNull { mapper.mapToPaymentEntity(it) }
        // The mode's code and the mapped entities are handed to the DAO, which restores the
        // default in the same call.
        paymentDao.upsertPaymentsAndRestoreDefault(paymentMode.code, validEntities)
    }

    override suspend fun deletePaymentsByPaymentModes(paymentModes: List<PaymentMode>) {
        // Modes are passed as codes, matching the other mode-based DAO queries.
        paymentDao.deletePaymentsByPaymentModes(
            paymentModes = paymentModes.map { it.code }
        )
    }
}
