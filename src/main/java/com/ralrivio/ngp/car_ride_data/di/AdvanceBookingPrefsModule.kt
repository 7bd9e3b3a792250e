/*
 * Registers one Koin singleton wrapping a private SharedPreferences file for the advance booking
 * payment dialog, bound to AdvanceBookingPaymentDialogPrefs so consumers inject the interface.
 */
package com.ralrivio.ngp.car_ride_data.di

import android.content.Context
import com.ralrivio.ngp.car_ride_data.data_source.local.prefs.AdvanceBookingPaymentDialogPrefs
import com.ralrivio.ngp.car_ride_data.data_source.local.prefs.AdvanceBookingPaymentDialogPrefsImpl
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Preferences file name; changing it leaves values saved under the old name unread.
 */
const val ADVANCE_BOOKING_PAYMENT_DIALOG_PREFS = "advance_booking_payment_dialog_prefs"

val advanceBookingPrefsModule = module {
    single {
        AdvanceBookingPaymentDialogPrefsImpl(
            get<Context>().getSharedPreferences(
                ADVANCE_BOOKING_PAYMENT_DIALOG_PREFS,
                Context.MODE_PRIVATE
            )
        )
    } bind AdvanceBookingPaymentDialogPrefs::class
}
