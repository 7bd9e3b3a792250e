/*
 * Runs the same fund check as checkNofFund1Success, but the caller passes in the request and the
 * reference id instead of having them read from pairStreetHailRequest. Response codes map the same
 * way: 0 submits the pairing request, 2 posts a warning, 5 forwards to forwardNofCheck, and any
 * other code posts a failure.
 */
package com.ralrivio.taxi_ui.streethail

import android.content.Context
import com.ralrivio.core.di.getDeviceUniqueId
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.nof.NOFContext
import com.ralrivio.taxi_data.api.request.PairStreetHailRequest
import unnamed.MessageOutcomes

suspend fun StreetHailViewModel.checkNofFund2Success(
    context: Context,
    streetHailRequest_: PairStreetHailRequest,
    with: String,
    hostRef: String
) {
    val accessToken = authPrefs.getAccessToken()
    val countryCode = authPrefs.getVerifiedCountryCode()
    val dbMobileNumber = authPrefs.getVerifiedMobileNumber()
    val deviceId = getDeviceUniqueId(context)
    val os = "ANDROID"

    // The with parameter becomes referenceId, while dbReferenceId still comes from the shared
    // NOFContext instance.
    val disposable =
        netOnFileRepository.checkNOFFund(
            dbAccessToken = accessToken,
            dbCountryCode = countryCode,
            dbMobileNumber = dbMobileNumber,
            deviceId = deviceId,
            os = os,
            dbPaymentMode = streetHailRequest_.paymentMode,
            dbReferenceId = NOFContext.getInstance().muid,
            referenceId = with,
            amount = formattedCents,
            hostRefID = hostRef,
            exRate = "0",
            crCurrency = "0",
            crAmount ="0"
        ).performOnBackOutOnMain(scheduler)
            .subscribe({
                // Loading is cleared first for every response, before any branch runs.
                setPairLoading(false)
                when (it.responseCode) {
                    0 -> {
                        submitPairingRequestFromModel()
                    }
                    2 -> nofFundOutcome.postValue(
                        MessageOutcomes.warning(
                            it.message
                        )
                    )
                    5 -> {
                        forwardNofCheck(context, formattedCents, it.hostRC, it.info)
                    }
                    else -> nofFundOutcome.postValue(MessageOutcomes.failure(it.message))
                }
            }, { error ->
                setPairLoading(false)
                // If the error has no localized message, the failure is posted with empty text.
                nofFundOutcome.postValue(MessageOutcomes.failure(error.localizedMessage ?: ""))
            })

    disposable.addTo(disposables)
}
