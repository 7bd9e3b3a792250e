package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.ngp.car_ride_data.domain.PreauthStatus

/**
 * Use case to check if payment dialog should be shown to user
 */
interface CheckShouldShowPaymentDialogUseCase {
    /**
     * Not suspending. It may record per-booking state in prefs as a side effect.
     */
    operator fun invoke(
        bookingId: String,
        preauthStatus: PreauthStatus?,
    ): PaymentDialogCheckResult
}
