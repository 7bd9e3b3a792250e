/*
 * Drives a Google Pay checkout. startPayment checks availability, fetches a preauthorization
 * amount from the use case, stores it, and hands the task from doPayment to the activity launcher.
 * The host then passes the sheet result to handleActivityResult, which maps it to Finish or
 * Cancelled. The stored amount is the only state shared between the two calls, so a Finish carries
 * it only when handleActivityResult follows a successful startPayment. Every event goes through
 * tryEmit on a replay-free flow, so collectors must already be subscribed to see it.
 */
package com.ralrivio.ngp.car_ride_ui.coordinate

import androidx.activity.result.ActivityResultLauncher
import com.ralrivio.core.util.AppSessionConfigManager
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.use_case.RequestGooglePayUseCase
import com.ralrivio.payment.util.GooglePayHelper
import com.ralrivio.payment.util.GooglePayHelperImpl
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.contract.ApiTaskResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import timber.log.Timber

class GooglePayCoordinatorImpl(
    private val requestGooglePayUseCase: RequestGooglePayUseCase,
    private val googlePayHelper: GooglePayHelper
) : GooglePayCoordinator {
    /**
     * This is set only after the use case succeeds and is cleared after every activity result. A
     * null here yields a Finish with a null chargeAmount.
     */
    private var googlePayOngoingChargeAmount: Double? = null

    /**
     * Without replay, events emitted while no one collects are dropped. With one buffer slot,
     * tryEmit never suspends but fails when a collector has not yet consumed the previous event.
     */
    private val _events = MutableSharedFlow<GooglePayEvent>(replay = 0, extraBufferCapacity = 1)
    override val events: SharedFlow<GooglePayEvent> = _events

    /**
     * Any path that does not return early, whether from null data, an empty token or an extraction
     * exception, falls through to Cancelled with CommonStatusCodes.ERROR.
     */
    private fun handleGooglePaySuccess(paymentData: PaymentData?) {
        if (paymentData != null) {
            try {
                val paymentToken = GooglePayHelperImpl.extractPaymentToken(paymentData)
                Timber.tag("GooglePayTag").w("Payment Token notNullOrEmpty: ${paymentToken?.isNotNullOrEmpty()}")
                if (!paymentToken.isNullOrEmpty()) {
                    _events.tryEmit(
                        GooglePayEvent.Finish(
                            paymentToken = paymentToken,
                            chargeAmount = googlePayOngoingChargeAmount
                        )
                    )
                    // Returning here keeps the fall-through Cancelled emission below from firing
                    // after a Finish.
                    return
                }
            } catch (e: Exception) {
                Timber.tag("GooglePayTag").d("Error processing payment data: ${e.message}")
                e.printStackTrace()
            }
        }
        
        Timber.tag("GooglePayTag").d("Payment data is null or payment token is empty")
        _events.tryEmit(GooglePayEvent.Cancelled(statusCode = CommonStatusCodes.ERROR))
    }

    override fun handleActivityResult(taskResult: ApiTaskResult<PaymentData>) {
        when (taskResult.status.statusCode) {
            // Successfully completed payment
            CommonStatusCodes.SUCCESS -> {
                // When the result is null, handleGooglePaySuccess is not called, and no event is
                // emitted for this success status.
                taskResult.result?.let(::handleGooglePaySuccess)
            }
            else -> {
                // The log call is wrapped so that an exception while reading or formatting the
                // status fields does not skip the Cancelled emission below.
                try {
                    Timber.tag("GooglePayTag").w(
                        "Google Pay activity failed with code: %s, message: %s, connectionResult: %s, result: %s, resolution: %s",
                        taskResult.status.statusCode,
                        taskResult.status.statusMessage,
                        taskResult.status.connectionResult,
                        taskResult.result,
                        taskResult.status.resolution
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Every non-SUCCESS code is forwarded unchanged, so the collector can tell the
                // causes apart.
                _events.tryEmit(GooglePayEvent.Cancelled(taskResult.status.statusCode))
            }
        }
        // The amount is cleared on every path, after any Finish has copied it, so a later result
        // without a new startPayment gets a null chargeAmount.
        googlePayOngoingChargeAmount = null
    }

    override suspend fun startPayment(
        request: RequestGooglePayUseCase.Params,
        launcher: ActivityResultLauncher<Task<PaymentData>>
    ) {
        // The availability check comes first, so an unavailable Google Pay yields only
        // Cancelled(ERROR), with no Start event and no use case call.
        if (!AppSessionConfigManager.isGooglePayAvailable()) {
            Timber.tag("GooglePayTag").i("started payment but Google Pay is not available")
            _events.tryEmit(GooglePayEvent.Cancelled(CommonStatusCodes.ERROR))
            return
        }
        
        _events.tryEmit(GooglePayEvent.Start)
        Timber.tag("GooglePayTag").i("Start Google Pay with request: $request")
        
        // This call suspends until the request completes. Its Success data is the amount sent to
        // the sheet and later echoed in Finish.
        val result = requestGooglePayUseCase(request)
        if (result is Result.Success) {
            val preauthAmount = result.data
            Timber.tag("GooglePayTag").i("requestGooglePayUseCase success with preauthAmount: $preauthAmount")
            @Suppress("AssignedValueIsNeverRead") // It is read in handleGooglePaySuccess
            googlePayOngoingChargeAmount = preauthAmount
            _events.tryEmit(GooglePayEvent.PayRequested)
            
            // The amount is passed as its Double string, so 12.5 becomes "12.5". If doPayment
            // returns null, no sheet opens and nothing follows PayRequested. Otherwise the
            // completed task goes to launcher.launch, whose result must be routed to
            // handleActivityResult.
            googlePayHelper.doPayment(preauthAmount.toString())?.addOnCompleteListener(launcher::launch)
        }
        // On failure, Error follows Start, and any amount stored by an earlier checkout is left in
        // place.
        result.exceptionOrNull()?.let { e ->
            Timber.tag("GooglePayTag").i("requestGooglePayUseCase failed with error: ${e.message}")
            _events.tryEmit(GooglePayEvent.Error(e))
        }
    }
}
