/*
 * Declares the driver-tracking contract. Every trigger method returns Unit, so callers read
 * results from the MutableLiveData fields, each holding an Outcome. The interface itself fixes no
 * call order.
 */
package com.ralrivio.taxi_data.repository.tracking

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.taxi_data.local.entities.BookingDetailsEntity
import com.ralrivio.taxi_data.local.entities.TrackDriverEntity
import androidx.lifecycle.MutableLiveData

interface TrackingController {
    /**
     * Nullable and writable by any caller, so readers must handle the case where no booking is
     * set.
     */
    var bookingDetailsEntity: BookingDetailsEntity?
    val trackDriverOutcome: MutableLiveData<Outcome<TrackDriverEntity>>
    val siaoliaoOutcome: MutableLiveData<Outcome<Boolean>>
    val cancelTripOutcome: MutableLiveData<Outcome<GenericResponse>>
    val fetchBookingDetailsOutcome: MutableLiveData<Outcome<BookingDetailsEntity>>

    fun trackDriver()
    fun refreshData()
    fun startRefreshingData()
    fun startTrackingDriver()
    fun cancelBooking()
    fun stopTracking()
    fun onPushNotificationDriverArrived()
    fun onGetSettingSuccess()
}
