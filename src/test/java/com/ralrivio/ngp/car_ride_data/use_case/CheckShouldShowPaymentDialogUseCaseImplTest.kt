/*
 * Checks which payment dialog CheckShouldShowPaymentDialogUseCaseImpl asks for, for a booking and
 * its preauth status. The shown state is recorded through AdvanceBookingPaymentDialogPrefsImpl in
 * real Robolectric SharedPreferences. Each test therefore calls the use case twice for one
 * booking: the first call decides the dialog, and the second proves it was recorded. Every test
 * uses its own booking id.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.ralrivio.ngp.car_ride_data.data_source.local.prefs.AdvanceBookingPaymentDialogPrefsImpl
import com.ralrivio.ngp.car_ride_data.domain.PreauthStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckShouldShowPaymentDialogUseCaseImplTest {
    /**
     * The records live in this preferences file, so a later call for the same booking sees what an
     * earlier call wrote.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("advance_booking_payment_dialog_test", Context.MODE_PRIVATE)
    private val useCase = CheckShouldShowPaymentDialogUseCaseImpl(AdvanceBookingPaymentDialogPrefsImpl(prefs))
    private val none = PaymentDialogCheckResult(shouldShowPaymentDeclinedDialog = false, shouldShowPaymentUpdatedDialog = false)

    @Test
    fun declinedPreauthShowsTheDeclinedDialogOncePerBooking() {
        assertEquals(
            PaymentDialogCheckResult(shouldShowPaymentDeclinedDialog = true, shouldShowPaymentUpdatedDialog = false),
            useCase("B1", PreauthStatus.AWAITING_PAYMENT_UPDATE)
        )
        // The second call for B1 finds the declined dialog already recorded and asks for nothing.
        assertEquals(none, useCase("B1", PreauthStatus.AWAITING_PAYMENT_UPDATE))
    }

    @Test
    fun paymentDefaultedToOnboardShowsTheUpdatedDialogOncePerBooking() {
        assertEquals(
            PaymentDialogCheckResult(shouldShowPaymentDeclinedDialog = false, shouldShowPaymentUpdatedDialog = true),
            useCase("B2", PreauthStatus.DEFAULTED_TO_ONBOARD)
        )
        // The second call for B2 finds the updated dialog already recorded and asks for nothing.
        assertEquals(none, useCase("B2", PreauthStatus.DEFAULTED_TO_ONBOARD))
    }

    @Test
    fun unknownStatusShowsNothingAndRecordsNothing() {
        assertEquals(none, useCase("B3", null))
        // B3 still gets the declined dialog after the null-status call, so a null status wrote no
        // record for the booking.
        assertEquals(
            PaymentDialogCheckResult(shouldShowPaymentDeclinedDialog = true, shouldShowPaymentUpdatedDialog = false),
            useCase("B3", PreauthStatus.AWAITING_PAYMENT_UPDATE)
        )
    }
}
