/*
 * Receives the batch of logs from a full LogCache when another log arrives.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.tracking.odrd

interface CacheLimitListener {
    fun onCacheLimitReached(logs: List<ODRDLog>)
}
