/*
 * Sends a fare estimate with pickup and drop-off data to the pre-booking service and returns the
 * deep link id from the reply. A nonzero response code throws before prefs are touched, so the
 * deep-link flag is only set after a successful save.
 */
package com.ralrivio.taxi_data.repository.bookaride

import com.ralrivio.core.exceptions.ServerException
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.rootAddressLat
import com.ralrivio.core.model.taxi.rootAddressLng
import com.ralrivio.core.model.taxi.rootAddressRef
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.taxi_data.api.service.PreBookingService
import com.ralrivio.taxi_data.local.entities.BookARideEntity

internal class BookARideRemoteData(
    private val preBookingService: PreBookingService,
    private val prefs: Prefs
) : BookARideDataContract.Remote {

    override suspend fun saveGoogleFare(
        request: BookARideEntity,
        pickup: AddressDomain,
        dropOff: AddressDomain?
    ): String {
        // Values from the request come first. A missing pickup coordinate falls back to the pickup
        // root address, and a missing drop-off coordinate falls back to the drop-off root address,
        // then to an empty string. For example, a null dropoffLatitude with a null dropOff sends
        // an empty string.
        val response = preBookingService.saveGoogleFare(
            request.clientId ?: "",
            request.etaSeconds ?: "",
            request.fareCurrency ?: "",
            request.fareLow ?: "",
            request.fareHigh ?: "",
            request.fareMultiplier ?: "",
            request.productId ?: "",
            request.pickupLatitude ?: pickup.rootAddressLat,
            request.pickupLongitude ?: pickup.rootAddressLng,
            request.dropoffLatitude ?: dropOff?.rootAddressLat ?: "",
            request.dropoffLongitude ?: dropOff?.rootAddressLng ?: "",
            pickup.rootAddressRef,
            dropOff?.rootAddressRef ?: ""
        )

        // Only code 0 counts as success. Any other code throws ServerException with the server's
        // message, and the deep link id is never read.
        if (response.responseCode != 0) throw ServerException(response.message)

        prefs.setBookARideDeepLink(true)
        return response.deepLinkId
    }
}
