/*
 * Holds booking choices (payment mode, trip type, driver notes and a with-child flag) as plain
 * mutable fields in a ViewModel, and resetInfo returns all four to their defaults.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import androidx.lifecycle.ViewModel

import com.ralrivio.core.model.taxi.payment.PaymentDomain

import timber.log.Timber

class SharedBookingViewModel : ViewModel() {
    var selectedPaymentMode: PaymentDomain? = null
    var selectedTripType: String? = null
        set(value) {
            // Logs every assignment, including the null set by resetInfo.
            Timber.d("selectedTripType: $value")
            field = value
        }
    var driverNotes: String? = null
    var isWithChild = false

    fun resetInfo() {
        selectedTripType = null
        selectedPaymentMode = null
        driverNotes = null
        isWithChild = false
    }

    init {
        Timber.d("SharedBookingViewModel init")
    }
}
