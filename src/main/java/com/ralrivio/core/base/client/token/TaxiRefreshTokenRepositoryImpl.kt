/*
 * Renews the access token by posting the stored country code, mobile number, refresh token and a
 * device id as a form to v3/renewAccessToken under the CMS base URL. On success it stores the
 * returned accessToken in AuthPrefs. The Single variant builds and sends the call inside
 * fromCallable, so nothing is sent until subscription. The blocking variant also reads
 * responseCode and may repeat the call once on the same thread. Both share one
 * OkHttpClient.Builder, which gets the extra interceptors only in debug builds.
 */
package com.ralrivio.core.base.client.token

import com.ralrivio.core.BuildConfig
import com.ralrivio.core.base.client.bypassSSLPinningIfNotInSecureMode
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.util.urlhelper.BaseUrlHelper
import com.ft.sdk.FTAutoTrack
import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import java.io.IOException

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONObject

import com.chuckerteam.chucker.api.ChuckerInterceptor
import timber.log.Timber
import io.reactivex.Single

class TaxiRefreshTokenRepositoryImpl(
    private val prefs: AuthPrefs,
    private val baseUrlHelper: BaseUrlHelper,
    private val deviceID: String,
    private val chuckerInterceptor: ChuckerInterceptor,
) : TaxiRefreshTokenRepository {
    /**
     * This stays a builder; each call passes it to FTAutoTrack.trackOkHttpBuilder and makes the
     * call from what that returns.
     */
    private val client = OkHttpClient.Builder().apply {
        if (BuildConfig.DEBUG) {
            addInterceptor(HttpLoggingInterceptor())
            addInterceptor(chuckerInterceptor)

            bypassSSLPinningIfNotInSecureMode(BuildConfig.SECURED)
        }
    }

    // Set on the thread while it makes the retry that a code 3 asks for
    private val retrying = ThreadLocal<Boolean>()

    /**
     * Uses the deviceID argument rather than the constructor's, and reads no responseCode: a 2xx
     * body with an accessToken string gives true.
     */
    override fun refreshToken(deviceID: String): Single<Boolean> {
        return Single.fromCallable {
            val formBody = FormBody.Builder()
                .add("deviceUDID", deviceID)
                .add("deviceType", "ANDROID")
                .add("countryCode", prefs.verifiedCountryCode)
                .add("mobile", prefs.verifiedMobileNumber)
                .add("refreshToken", prefs.refreshToken)
                .build()

            val request = Request.Builder()
                .post(formBody)
                .url("${baseUrlHelper.getBaseUrl().cmsUrl}v3/renewAccessToken")
                .build()

            FirebasePerfOkHttpClient.execute(
                FTAutoTrack.trackOkHttpBuilder(client)
                    .newCall(request)
            )
        }
            .flatMap { response -> response.use {
                // A non-2xx status gives false, while a body that is not a JSON object makes
                // JSONObject throw outside the try, so the Single fails with that error.
                if (response.isSuccessful) {
                    val responseString = response.peekBody(Long.MAX_VALUE).string()
                    val json = JSONObject(responseString)
                    try {
                        prefs.accessToken = json.getString("accessToken")
                        Single.just(true)
                    } catch (e: Exception) {
                        Single.just(false)
                    }
                } else {
                    Single.just(false)
                }
            } }
    }

    /**
     * Runs on the calling thread: IOException from the call reaches the caller, as does a
     * JSONException when the body is not JSON or lacks responseCode.
     */
    @Throws(IOException::class)
    override fun refreshToken(): Boolean {
        val formBody = FormBody.Builder()
            .add("deviceUDID", deviceID)
            .add("deviceType", "ANDROID")
            .add("countryCode", prefs.verifiedCountryCode)
            .add("mobile", prefs.verifiedMobileNumber)
            .add("refreshToken", prefs.refreshToken)
            .build()

        val request = Request.Builder()
            .post(formBody)
            .url("${baseUrlHelper.getBaseUrl().cmsUrl}v3/renewAccessToken")
            .build()

        val response = FirebasePerfOkHttpClient.execute(FTAutoTrack.trackOkHttpBuilder(client).newCall(request))
        return response.use {
        if (response.isSuccessful) {
            val responseString = response.peekBody(Long.MAX_VALUE).string()
            val json = JSONObject(responseString)
            val responseCode = json.getString("responseCode")
            return when (responseCode) {
                "1" -> {
                    false
                }
                "2" -> {
                    false
                }
                "3" -> { // Retry the renewal
                    // Code 3 repeats the whole request once, with the same stored values; a code 3
                    // to that retry is a refusal. This response is closed before the retry.
                    response.close()
                    // The flag is null on a fresh thread, which counts as not retrying; finally
                    // clears it so a later, separate call on the same thread can retry again.
                    retrying.get() != true && try {
                        retrying.set(true)
                        refreshToken()
                    } finally {
                        retrying.remove()
                    }
                }
                "4" -> {
                    false
                }
                else -> {
                    // Any code other than 1 to 4, such as "0", counts as success if an accessToken
                    // string is present; without one the error is logged and the result is false.
                    try {
                        prefs.accessToken = json.getString("accessToken")
                        Timber.d("Successfully renewed access token")
                        true
                    } catch (e: Exception) {
                        Timber.e(e)
                        e.printStackTrace()
                        false
                    }
                }
            }
        } else {
            return false
        }
        }
    }
}
