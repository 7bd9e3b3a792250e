/*
 * Parses a legacy active-booking list with Gson into its response type and checks how the mapper
 * splits it. Immediate and street bookings form one list and advance bookings another. The first
 * mapped booking is wrapped in an ActiveBookingKey and round-tripped through a Parcel, and the
 * restored entity must equal the original and keep its VIP flag, trip id and product id.
 */
package com.ralrivio.taxi_data.mapper

import android.os.Parcel
import com.google.gson.Gson
import com.ralrivio.navigation.keys.ActiveBookingKey
import com.ralrivio.taxi_data.api.response.ActiveBookingListResponse
import com.ralrivio.taxi_data.local.entities.toDomain
import com.ralrivio.taxi_data.repository.search.BookingResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Active bookings as the legacy service lists them, split by job type and carried to the active booking screen in its key. */
@RunWith(RobolectricTestRunner::class)
class BookingDetailsMapperTest {
    /**
     * Three bookings, one per job type; only the first carries odrdTripId and vehCategory, which
     * the key round trip checks.
     */
    private val response = Gson().fromJson(
        """{"responseCode":0,"message":"","bookings":[
          {"refID":"now-1","status":2,"jobType":"IMMEDIATE","pickupAddrRef":"p1","pickupAddrLat":"1.3","pickupAddrLng":"103.8","pickupAddrStr":"Pickup","destAddrStr":"","intermediateAddrStr":"","vehTypeID":4,"pdtID":"FLAT-001","paymentMode":1,"vipFlag":true,"vehCategory":1,"odrdTripId":"trip-1"},
          {"refID":"later-1","status":1,"jobType":"ADVANCE","pickupAddrRef":"p2","pickupAddrLat":"1.3","pickupAddrLng":"103.8","pickupAddrStr":"Pickup","destAddrStr":"","intermediateAddrStr":"","vehTypeID":4,"pdtID":"STD","paymentMode":0,"vipFlag":false},
          {"refID":"hail-1","status":6,"jobType":"STREET","pickupAddrRef":"p3","pickupAddrLat":"1.3","pickupAddrLng":"103.8","pickupAddrStr":"Pickup","destAddrStr":"","intermediateAddrStr":"","vehTypeID":4,"pdtID":"STD","paymentMode":0,"vipFlag":false}
        ]}""",
        ActiveBookingListResponse::class.java
    )

    @Test
    fun currentAndAdvanceJobsSplitAndTheBookingSurvivesTheActiveBookingKey() {
        // Order follows the response: now-1 (IMMEDIATE) then hail-1 (STREET), with the ADVANCE
        // booking left out.
        assertEquals(listOf("now-1", "hail-1"), BookingDetailsMapper.mapCurrentAndStreetHailJobs(response).map { it.referenceId })
        assertEquals(listOf("later-1"), BookingDetailsMapper.mapAdvanceJobs(response).map { it.referenceId })

        val booking = BookingDetailsMapper.mapList(response).first()
        val key = ActiveBookingKey(bookingReferenceId = booking.referenceId, bookingResult = BookingResult(true, booking.isVip, "", booking))
        val parcel = Parcel.obtain()
        // Writes the key, rewinds to position 0 so reading starts at the first byte, rebuilds it
        // through CREATOR, then recycles the parcel.
        key.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = ActiveBookingKey.CREATOR.createFromParcel(parcel).bookingResult!!
        parcel.recycle()

        // Data class equality compares every field, so this shows nothing was lost in the parcel.
        assertEquals(booking, restored.bookingDetailsEntity)
        assertTrue(restored.vip)
        val domain = restored.bookingDetailsEntity!!.toDomain()
        assertTrue(domain.isVip)
        assertEquals("trip-1", restored.bookingDetailsEntity!!.odrdTripId)
        assertEquals("FLAT-001", domain.productID)
    }
}
