/*
 * Stores per-booking dialog flags in SharedPreferences as booleans under keys formed from a prefix
 * plus the booking id. Setters write true and getters default to false. isBookingSaved is derived
 * from the two flags rather than kept as its own key.
 */
package com.ralrivio.ngp.car_ride_data.data_source.local.prefs

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Implementation of AdvanceBookingPaymentDialogPrefs using SharedPreferences
 * Stores per-booking dialog display state
 */
class AdvanceBookingPaymentDialogPrefsImpl(
    private val prefs: SharedPreferences
) : AdvanceBookingPaymentDialogPrefs {

    /**
     * For booking 42, the declined flag lives under PAYMENT_DECLINED_SHOWN_42, so the two prefixes
     * keep each booking's flags apart.
     */
    companion object {
        private const val PREFIX_PAYMENT_DECLINED = "PAYMENT_DECLINED_SHOWN_"
        private const val PREFIX_PAYMENT_METHOD_UPDATED = "PAYMENT_METHOD_UPDATED_SHOWN_"
    }

    override fun setPaymentDeclinedShown(bookingId: String) {
        prefs.edit { putBoolean("$PREFIX_PAYMENT_DECLINED$bookingId", true) }
    }

    override fun hasShownPaymentDeclined(bookingId: String): Boolean {
        return prefs.getBoolean("$PREFIX_PAYMENT_DECLINED$bookingId", false)
    }

    override fun setPaymentMethodUpdatedShown(bookingId: String) {
        prefs.edit { putBoolean("$PREFIX_PAYMENT_METHOD_UPDATED$bookingId", true) }
    }

    override fun hasShownPaymentMethodUpdated(bookingId: String): Boolean {
        return prefs.getBoolean("$PREFIX_PAYMENT_METHOD_UPDATED$bookingId", false)
    }

    override fun isBookingSaved(bookingId: String): Boolean {
        // Booking is considered saved if any of the dialogs have been shown
        return hasShownPaymentDeclined(bookingId) || hasShownPaymentMethodUpdated(bookingId)
    }

    /**
     * Both keys go in one edit, so afterwards every getter and isBookingSaved report false for
     * this booking.
     */
    override fun removeSavedBooking(bookingId: String) {
        prefs.edit {
            remove("$PREFIX_PAYMENT_DECLINED$bookingId")
            remove("$PREFIX_PAYMENT_METHOD_UPDATED$bookingId")
        }
    }

    override fun clearAll() {
        // Removes every key in this SharedPreferences file, not only keys with these prefixes.
        prefs.edit { clear() }
    }
}
