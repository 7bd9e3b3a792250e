/*
 * Uploads every payment method except corporate billing, together with the one marked default, and
 * then records the outcome. On success it clears the pending-sync flag in AuthPrefs and reports
 * success to analytics. On failure it sets the flag, logs the error, records it to Crashlytics and
 * reports the failure. The flag therefore shows whether the last attempt completed. The Result is
 * returned to the caller after these side effects.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.analytics.securemode.SecureModeAnalytics
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.domain.entriesExcept
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.util.result.Result
import com.ralrivio.payment.data.repository.payment.PaymentRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import java.util.concurrent.CancellationException

class SyncPaymentsToServerUseCaseImpl(
    private val authPrefs: AuthPrefs,
    private val paymentRepository: PaymentRepository,
    private val secureModeAnalytics: SecureModeAnalytics,
) : SyncPaymentsToServerUseCase {
    override suspend fun invoke(): Result<Unit> {
        val result: Result<Unit> = try {
            // Corporate billing is left out of this query, so those entries are never passed to
            // syncPaymentsToServer.
            val provider = PaymentMode.entriesExcept(PaymentMode.CorpBilling)
            val payments = paymentRepository.getAllPayments(provider, false)
            // Takes the first payment marked default; if none is marked, null is passed through as
            // the default.
            val defaultPayment = payments.find { it.isDefault() }
            Timber.tag("AccountSafetyTag")
                .d("synchronizing started with payments: ${payments.map { it.paymentMode }}, default: ${defaultPayment?.paymentMode}")

            paymentRepository.syncPaymentsToServer(
                payments = payments,
                defaultPayment = defaultPayment
            )
            Result.Success(Unit)
        } catch (exception: Throwable) {
            // Cancellation is propagated instead of being reported as a failed sync
            if (exception is CancellationException) throw exception
            Result.Error(exception)
        }

        if (result is Result.Success) {
            authPrefs.isPendingPaymentSync = false
            Timber.tag("AccountSafetyTag").d("synchronizePayments success")

            secureModeAnalytics.paymentsSyncSuccessful()
        }
        result.exceptionOrNull()?.let { exception ->
            authPrefs.isPendingPaymentSync = true
            Timber.tag("AccountSafetyTag").d("synchronizePayments failed: $exception")
            FirebaseCrashlytics.getInstance().recordException(exception)

            secureModeAnalytics.paymentsSyncFailure(exception)
        }
        // The Result is returned unchanged, so callers can react to a failure that has already
        // been logged and flagged.
        return result
    }
}
