/*
 * Keeps at most one booking detail in memory; each set replaces the previous one and clearing
 * drops it.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import timber.log.Timber

class NgpBookingDetailCacheImpl : NgpBookingDetailCache {

    private var cache: NgpBookingDetail? = null

    override fun clearCache() {
        cache = null
    }

    override fun getBookingDetail(refID: String): NgpBookingDetail? {
        Timber.d("cache get for ${cache?.refId}")
        // Returns the stored detail only when refID matches its refId. For example, after storing
        // "A", asking for "B" gives null, and an empty cache also gives null.
        return if(refID == cache?.refId) cache else null
    }

    override fun setBookingDetails(bookingDetails: NgpBookingDetail) {
        cache = bookingDetails

        Timber.d("cache set for ${bookingDetails.refId}")
    }

}
