/*
 * Contract for one Google Pay checkout: startPayment opens the payment sheet through the launcher,
 * and the sheet's outcome returns through handleActivityResult.
 */
package com.ralrivio.ngp.car_ride_ui.coordinate

import androidx.activity.result.ActivityResultLauncher
import com.ralrivio.ngp.payment_data.use_case.RequestGooglePayUseCase
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.contract.ApiTaskResult
import kotlinx.coroutines.flow.SharedFlow

interface GooglePayCoordinator {
    /**
     * Progress and outcomes of both calls are reported here rather than returned.
     */
    val events: SharedFlow<GooglePayEvent>
    suspend fun startPayment(
        request: RequestGooglePayUseCase.Params,
        launcher: ActivityResultLauncher<Task<PaymentData>>
    )
    fun handleActivityResult(taskResult: ApiTaskResult<PaymentData>)
}
