/*
 * Exchanges the stored refresh token for a new access token by posting it to the refresh endpoint
 * under the given base URL, then writes the returned tokens back to the auth preferences. A new
 * OkHttpClient builder is assembled on each call, with tracking and monitoring interceptors and,
 * in debug builds, logging and mock interceptors, and the call runs synchronously inside the
 * suspend function. A successful body is parsed into TokenRefresh. A 400 or 401 becomes
 * RefreshTokenException, carrying the server's error code and message when present, and any other
 * failure becomes UnknownServiceException.
 */
package com.ralrivio.ngp.core_network.interceptor

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.ralrivio.core.BuildConfig
import com.ralrivio.core.base.client.client.UserAgentInterceptor
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.network.interceptor.NetworkLogInterceptor
import com.ralrivio.core.util.logs.LogTypeLogger
import com.ralrivio.ngp.core_network.client.error_handling.NGPGenericErrorResponse
import com.ralrivio.ngp.core_network.model.TokenRefresh
import com.ralrivio.ngp.core_util.mock_interceptor.MockInterceptor
import com.ft.sdk.FTAutoTrack
import com.fullstory.FS
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.moczul.ok2curl.CurlInterceptor
import com.squareup.moshi.Moshi
import java.net.UnknownServiceException
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONException
import timber.log.Timber

class TokenManagementImpl constructor(
    private val prefs: AuthPrefs,
    private val moshi: Moshi,
    private val chuckInterceptor: ChuckerInterceptor,
    private val userAgentInterceptor: UserAgentInterceptor,
    private val logger: LogTypeLogger,
) : TokenManagement {
    override suspend fun refreshAccessToken(baseUrl: String): String {
        var refreshToken = prefs.ngpRefreshToken

        // Fails before any network work when no refresh token is stored, so callers get
        // RefreshTokenException rather than an HTTP error.
        if (refreshToken.isNullOrEmpty()) throw RefreshTokenException("Refresh token is empty")

        // A new builder per call means nothing is reused from earlier refreshes, and the FS
        // interceptors are added first, ahead of every interceptor added below.
        val okHttpClient = OkHttpClient.Builder().apply {
            FS.okhttp_addInterceptors(this)
        }
        // addEncoded puts the token into the body under the key refreshToken without
        // percent-encoding it again.
        val formBody = FormBody.Builder()
            .addEncoded("refreshToken", refreshToken)
            .build()

        val request = FTAutoTrack.trackRequestBuilder(
            Request.Builder()
                .post(formBody)
                .header("Content-Type", "application/json")
                .url(url = baseUrl + REFRESH_TOKEN_ENDPOINT)
        )

        // Logging, curl output and the mock interceptor are attached only in debug builds, so
        // release requests pass through just the interceptors added after this block.
        if(BuildConfig.DEBUG){
            okHttpClient.addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
            okHttpClient.addInterceptor(NetworkLogInterceptor(logger))
            okHttpClient.addInterceptor(MockInterceptor())
            okHttpClient.addInterceptor(CurlInterceptor(object : com.moczul.ok2curl.logger.Logger { override fun log(message: String) { Timber.tag(CurlInterceptor::class.java.simpleName).d(message) } }))
        }

        okHttpClient.addInterceptor(chuckInterceptor)
        okHttpClient.addInterceptor(userAgentInterceptor)
        // execute blocks the current thread until the response arrives, even though the function
        // is suspend.
        val response = FirebasePerfOkHttpClient.execute(
            FTAutoTrack.trackOkHttpBuilder(okHttpClient).newCall(request)
        )

        // use closes the response on every exit, including the returns and throws inside this
        // block.
        response.use {
        if (response.isSuccessful) {
            // peekBody reads the whole body without consuming it, with Long.MAX_VALUE as the byte
            // limit.
            val responseBody = response.peekBody(Long.MAX_VALUE).string()
            // A parse failure is logged and becomes null, so malformed JSON ends up as
            // UnknownServiceException below rather than a Moshi exception.
            val tokenRefresh = try {
                moshi.adapter(TokenRefresh::class.java).lenient().fromJson(responseBody)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }

            try {
                // Runs only when parsing produced an object, and the new refresh token is stored
                // before the access token is saved and returned.
                tokenRefresh?.refreshToken?.let {
                    prefs.ngpRefreshToken = it
                }

                // A null parse result reaches this throw, and the catch below rewraps every
                // exception from this block, that one included, as UnknownServiceException
                // carrying the original message.
                return tokenRefresh?.accessToken?.also {
                    prefs.ngpAccessToken = it
                } ?: throw UnknownServiceException()
            } catch (e: Exception) {
                e.printStackTrace()
                throw UnknownServiceException("Failed with: ${e.message}")
            }
        } else {
            // Only 400 and 401 map to RefreshTokenException; every other non-success code falls
            // through to UnknownServiceException.
            if (response.code == 400 || response.code == 401) {
                if (response.body != null) {
                    val errorBody = response.peekBody(Long.MAX_VALUE).string()
                    try {
                        val errorResponseString = try {
                            moshi.adapter(NGPGenericErrorResponse::class.java).lenient()
                                .fromJson(errorBody)
                        } catch (e: Exception) {
                            Timber.e(e)
                            null
                        }

                        // Example: an error body with code E1 and message Expired gives "Failed
                        // with: E1 and Expired"; if parsing failed, both parts read null.
                        throw RefreshTokenException(
                            "Failed with: " +
                                    "${errorResponseString?.error?.code} and ${errorResponseString?.error?.message}"
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        throw RefreshTokenException("Failed with: ${e.message}")
                    }
                }

                throw RefreshTokenException("Failed with: ${response.code}")
            }

            throw UnknownServiceException("Refresh token failed")
        }
        }
    }


    companion object {
        private const val REFRESH_TOKEN_ENDPOINT = "tokens/v1.0/refresh"
    }
}
