/*
 * Builds web page addresses from ids; the optional ids default to null so callers may omit them.
 */
package com.ralrivio.core.util.urlhelper

interface AVWebPathProvider {
    fun getQRScanningUrl(vehicleId: String? = null): String
    fun getOngoingBookingUrl(trackingId: String): String
    fun getBookingHistoryUrl(trackingId: String): String
    fun getAdaptiveUrl(trackingId: String? = null): String
}
