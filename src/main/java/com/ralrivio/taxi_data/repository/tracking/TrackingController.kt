package com.ralrivio.taxi_data.repository.tracking

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.taxi_data.local.entities.BookingDetailsEntity
import com.ralrivio.taxi_data.local.entities.TrackDriverEntity
import androidx.lifecycle.MutableLiveData as vt6

/**
 * Each action returns nothing and reports its result through the matching outcome stream below, so
 * callers observe those streams rather than the calls.
 */
interface TrackingController {
    var bookingDetailsEntity: BookingDetailsEntity?
    val trackDriverOutcome: vt6<Outcome<TrackDriverEntity>>
    val siaoliaoOutcome: vt6<Outcome<Boolean>>
    val cancelTripOutcome: vt6<Outcome<GenericResponse>>
    val fetchBookingDetailsOutcome: vt6<Outcome<BookingDetailsEntity>>

    fun trackDriver()
    fun refreshData()
    fun startRefreshingData()
    fun startTrackingDriver()
    fun cancelBooking()
    fun stopTracking()
    fun onPushNotificationDriverArrived()
    fun onGetSettingSuccess()
}
