/*
 * Supplies consumer auth tokens to the transportation SDK, fetching a new one only when the
 * requested trip differs from the last trip fetched without error. Each fetch blocks the calling
 * thread; failures are logged and passed to onError, and getToken then returns whatever token is
 * held, or an empty string.
 */
package com.ralrivio.taxi_ui.activebooking.tracking

import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenContext
import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenFactory
import kotlinx.coroutines.runBlocking
import unnamed.AppLogger
import com.ralrivio.taxi_data.api.service.OdrdService
import unnamed.PreferenceStorage

class OdrdAuthTokenFactory constructor(private val service: OdrdService, private val prefs: PreferenceStorage) :
    AuthTokenFactory {

    var onError: ((Exception) -> Unit)? = null

    private var token: String? = null
    private var tripId: String? = null

    private fun fetchToken(requestedTripId: String) {
        runBlocking {
            try {
                val res = service.fetchConsumerToken(requestedTripId)
                token = res.token
                prefs.saveToken(token.orEmpty())
                // The token is stored and saved before the code check, so a failed response still
                // replaces it, while tripId stays unchanged and the next call retries.
                if (res.responseCode != 0) throw Exception(res.message)
                tripId = requestedTripId
            } catch (e: Exception) {
                AppLogger.logError("fetch Odrd token error: ${e.message}")
                onError?.invoke(e)
            }
        }
    }

    override fun getToken(context: AuthTokenContext): String {
        val contextTripId = requireNotNull(context.tripId)
        if (contextTripId != tripId) {
            fetchToken(contextTripId)
        }

        return token.orEmpty()
    }
}
