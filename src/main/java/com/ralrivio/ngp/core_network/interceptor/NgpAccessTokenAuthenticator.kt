/*
 * Answers OkHttp authentication challenges by refreshing the access token and resending the
 * request with the new bearer header. @Synchronized lets only one challenge be handled at a time.
 * A request whose header no longer holds the stored token was sent before another thread refreshed
 * it, so it is resent with the current token without another refresh. The refresh blocks on the IO
 * dispatcher through retryRefreshToken.
 */
package com.ralrivio.ngp.core_network.interceptor

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.ngp.core_network.utils.RefreshTokenFlow
import java.net.UnknownServiceException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

class NgpAccessTokenAuthenticator(
    private val prefs: AuthPrefs,
    private val tokenManagement: TokenManagement,
    private val baseUrl: String,
    private val refreshTokenFlow: RefreshTokenFlow
) : Authenticator {

    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        // no refresh when logged out or after repeated failures
        if (!prefs.isUserLoggedIn || response.getRetryCount() > 1) {
            // Null makes OkHttp stop and return the failed response; more than one prior response
            // means this request has already been retried twice.
            return null
        }
        val currentAccessToken = prefs.ngpAccessToken ?: ""

        // take care of the requests which are timed out while refreshing token is still in progress.
        val header = response.request.header("Authorization")
        if (header != null && !header.contains(currentAccessToken, ignoreCase = true)) {
            /* carry on with the updated header */
            return response.rewriteRequestWith(currentAccessToken)
        }
        return runBlocking(Dispatchers.IO) {
            val newAccessToken = retryRefreshToken {
                Timber.tag("Refresh")
                    .d("{${response.getRetryCount()}} the route that caused refresh -> ${response.request.url}")
                tokenManagement.refreshAccessToken(baseUrl)
            }
            if (newAccessToken != null) {
                // Saved before returning so that requests waiting on the lock pass the check at
                // the header comparison and reuse this token.
                prefs.ngpAccessToken = newAccessToken
                Timber.i("Generated accessToken")
                return@runBlocking response.rewriteRequestWith(newAccessToken)
            }
            return@runBlocking null
        }
    }

    /**
     * Retries only on UnknownServiceException, with exponential backoff; any other exception
     * propagates out of authenticate.
     */
    private suspend fun retryRefreshToken(
        times: Int = 3,
        initialDelay: Long = 100, // 0.1 second
        maxDelay: Long = 1000, // 1 second
        factor: Double = 2.0,
        block: suspend () -> String?
    ): String? {
        var currentDelay = initialDelay
        repeat(times) {
            try {
                return block()
            } catch (e: RefreshTokenException) {
                Timber.d(e.message)
                refreshTokenFlow.refreshTokenExpired()
                // A rejected refresh token is final: the flow is notified and retrying stops.
                return null
            } catch (e: UnknownServiceException) {
                Timber.d(e.message)
                delay(currentDelay)
                // With the defaults the waits are 100, 200 and 400 ms, so the 1000 ms cap is never
                // reached in three tries.
                currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            }
        }
        return null
    }
}
