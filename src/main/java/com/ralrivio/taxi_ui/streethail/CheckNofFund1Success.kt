/*
 * Asks netOnFileRepository for a fund check on the pending pairing request and routes the response
 * code to the next step. Credentials come from authPrefs, the device id from getDeviceUniqueId,
 * the payment mode and reference id from pairStreetHailRequest, and the amount from
 * formattedCents. Code 0 submits the pairing request. Other codes post to nofFundOutcome or hand
 * off to forwardNofCheck.
 */
package com.ralrivio.taxi_ui.streethail

import android.content.Context
import com.ralrivio.core.di.getDeviceUniqueId
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.nof.NOFContext
import unnamed.Logger
import unnamed.MessageOutcomes

suspend fun StreetHailViewModel.checkNofFund1Success(
    context: Context,
    hostRef: String
) {
    val accessToken = authPrefs.getAccessToken()
    val countryCode = authPrefs.getVerifiedCountryCode()
    val dbMobileNumber = authPrefs.getVerifiedMobileNumber()
    val deviceId = getDeviceUniqueId(context)
    val os = "ANDROID"
    // pairStreetHailRequest must already hold a value, or this throws before any request is sent.
    val dbPaymentMode = pairStreetHailRequest.value!!.paymentMode
    val muid = NOFContext.getInstance().muid

    val disposable =
        netOnFileRepository.checkNOFFund(
            dbAccessToken = accessToken,
            dbCountryCode = countryCode,
            dbMobileNumber = dbMobileNumber,
            deviceId = deviceId,
            os = os,
            dbPaymentMode = dbPaymentMode,
            dbReferenceId = muid,
            referenceId = pairStreetHailRequest.value!!.referenceId,
            amount = formattedCents,
            hostRefID = hostRef,
            exRate = "0",
            crCurrency = "0",
            crAmount = "0"
        ).performOnBackOutOnMain(scheduler)
            .subscribe({
                // Loading is cleared before branching, so it ends for every response code,
                // including the code 5 hand-off.
                setPairLoading(false)
                Logger.log("++++++++ message : ${it.responseCode} and ${it.message}")
                when (it.responseCode) {
                    0 -> {
                        submitPairingRequestFromModel()
                    }
                    2 -> nofFundOutcome.postValue(MessageOutcomes.warning(it.message))
                    // Code 5 sends the response's hostRC and info to forwardNofCheck, along with
                    // the same formattedCents amount.
                    5 -> {
                        var hostRC: String = it.hostRC
                        var info: String = it.info
                        forwardNofCheck(context, formattedCents, hostRC, info)
                    }
                    else -> {
                        nofFundOutcome.postValue(MessageOutcomes.failure(it.message))
                    }
                }
            }, { error ->
                setPairLoading(false)
                // If the error has no localized message, the failure is posted with empty text.
                nofFundOutcome.postValue(MessageOutcomes.failure(error.localizedMessage ?: ""))
            })

    disposable.addTo(disposables)
}
