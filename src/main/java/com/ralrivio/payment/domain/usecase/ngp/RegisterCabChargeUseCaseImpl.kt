/*
 * Registers a CabCharge card by posting a form-encoded body to the payment service's
 * cabcharge/register endpoint with the stored bearer token. The call is enqueued asynchronously
 * through OkHttp, wrapped for Firebase performance tracing. Only a redirect response becomes a
 * success, carrying its Location value and the outgoing request headers. Network failures and
 * non-redirect responses reach onDataLoaded as errors.
 */
package com.ralrivio.payment.domain.usecase.ngp

import com.ralrivio.core.base.client.okhttp.CommonBaseOkHttpClient
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants
import com.ft.sdk.FTAutoTrack
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import timber.log.Timber
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class RegisterCabChargeUseCaseImpl(
    private val authPrefs: AuthPrefs,
    private val okHttpClient: CommonBaseOkHttpClient,
    private val ngpUrlProvider: NgpUrlProvider,
) : RegisterCabChargeUseCase {

    override fun invoke(
        param: RegisterCabChargeUseCase.Param,
        onDataLoaded: (Result<RegisterCabChargeUseCase.RegisterCabChargeResult>) -> Unit
    ) {
        registerCabChargeNgp(
            param,
            onDataLoaded
        )
    }

    private fun registerCabChargeNgp(
        param: RegisterCabChargeUseCase.Param,
        onDataLoaded: (Result<RegisterCabChargeUseCase.RegisterCabChargeResult>) -> Unit
    ) {
        // The mobile number is read from stored auth prefs, not from param.
        val mobile = authPrefs.verifiedMobileNumber
        val deviceUDID = param.deviceUDID
        val cardRegRef = param.cardRegRef
        val autoDetectCard = param.autoDetectCard
        val data = "mobile=$mobile&deviceUDID=$deviceUDID&cardRegRef=$cardRegRef&autoDetectCard=$autoDetectCard"

        val request = FTAutoTrack.trackRequestBuilder(Request.Builder()
            .addHeader("Authorization", "Bearer ${authPrefs.ngpAccessToken}")
            .url(getBaseUrlForCabCharge())
            .post(data.toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull()))
        )

        // Callbacks of an enqueued OkHttp call run on a background dispatcher thread, so
        // onDataLoaded is invoked off the main thread.
        FirebasePerfOkHttpClient.enqueue(okHttpClient.invoke().newCall(request), object: Callback {
            override fun onFailure(call: Call, e: IOException) {
                Timber.tag("CCWV").d("shouldInterceptRequest_exception :: ${e.message}")
                onDataLoaded.invoke(Result.Error(e))
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response once the body is no longer needed.
                response.use { _ ->
                    if (response.isRedirect) {
                        // When the Location header is absent, onDataLoaded is not called at all.
                        response.header("location")?.let {
                            onDataLoaded(
                                Result.Success(
                                    RegisterCabChargeUseCase.RegisterCabChargeResult.Ngp(
                                        it,
                                        currentHeaders = request.headers.toMap()
                                    )
                                )
                            )
                        }
                    } else {
                        // Any non-redirect response ends here, including a 2xx response.
                        onDataLoaded(Result.Error(Exception("BE does not return the needed redirectUrl")))
                    }
                }
            }
        })
    }


    /**
     * Builds the URL by appending "cabcharge/register" directly to the payment service base URL
     * from ngpUrlProvider.
     */
    private fun getBaseUrlForCabCharge(): String {
        return ngpUrlProvider.generateBaseUrl(
            NgpConstants.Service.PAYMENT
        ) + NGP_REGISTER_CABCHARGE_ENDPOINT
    }

    companion object {
        private const val NGP_REGISTER_CABCHARGE_ENDPOINT = "cabcharge/register"
    }
}
