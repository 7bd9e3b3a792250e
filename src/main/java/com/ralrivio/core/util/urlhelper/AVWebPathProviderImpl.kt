/*
 * Builds each page address by appending a fixed path, sometimes with an id, to the web base URL.
 * That base is read again from CdgUrlProvider on every call rather than kept here.
 */
package com.ralrivio.core.util.urlhelper

import com.ralrivio.core.CdgUrlProvider

class AVWebPathProviderImpl(
    private val urlProvider: CdgUrlProvider
) : AVWebPathProvider {

    private fun getBaseUrl(): String {
        return urlProvider.avBaseWebUrl
    }

    override fun getQRScanningUrl(vehicleId: String?): String {
        // A null vehicleId leaves the vehicleId parameter out of the query. The id is not
        // URL-encoded.
        return getBaseUrl() + "/booking/qr-scanning" + (vehicleId?.let { "?vehicleId=$it" } ?: "")
    }

    override fun getOngoingBookingUrl(trackingId: String): String {
        return getBaseUrl() + "/booking/$trackingId"
    }

    override fun getBookingHistoryUrl(trackingId: String): String {
        return getBaseUrl() + "/trip/$trackingId"
    }

    override fun getAdaptiveUrl(trackingId: String?): String {
        // An id such as "abc" gives base + "/booking/abc", the same as getOngoingBookingUrl. A
        // null id gives the bare base URL.
        return trackingId?.let { getOngoingBookingUrl(it) } ?: getBaseUrl()
    }
}
