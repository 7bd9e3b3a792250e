package com.ralrivio.ngp.car_ride_ui.activebooking.tracking.odrd

import com.ralrivio.ngp.car_ride_ui.activebooking.OdrdTripState

/**
 * Tracks the state, SDK logs and errors of an On-Demand Ride (ODRD) trip.
 */
interface ODRDAnalyticsTracker {
    /**
     * Assigns the identifiers of the ODRD trip.
     * @param tripID [String]:  A unique identifier for the  trip.
     * @param refID [String]:  A trip-specific reference.
     */
    fun setID(tripID: String, refID: String)

    /**
     * Appends a new [OdrdTripState] snapshot.
     *
     * @param odrdTripState [OdrdTripState]: The updated trip state data.
     */
    fun track(odrdTripState: OdrdTripState)

    /**
     * Records an internal SDK log entry.
     *
     * @param log The SDK log message to be recorded.
     */
    fun trackSDKLog(log: String)

    /**
     * Records an error message.
     *
     * @param errorMessage The error description to be stored.
     */
    fun trackError(errorMessage: String)

    /**
     * Forces the tracked logs to be uploaded.
     */
    fun forceUpload()

    fun endTracking()
}
