/*
 * Lists the states an insurance summary screen can be in: progress, loaded data, successful opt-in
 * update, user verification and two kinds of error.
 */
package com.ralrivio.taxi_data.repository.insurancesummary

import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity

sealed class InsuranceSummaryViewState {

    /**
     * General failures and trip-completed failures are separate states, so each can be handled
     * differently.
     */
    data class Error(
        val error: Throwable
    ) : InsuranceSummaryViewState()

    data class InsuranceSummary(
        val insuranceEntity: InsuranceEntity
    ) : InsuranceSummaryViewState()

    /**
     * States that carry no data are singleton objects, so every use refers to the same instance.
     */
    object Progress : InsuranceSummaryViewState()

    data class TripCompletedError(
        val error: Throwable
    ) : InsuranceSummaryViewState()

    object UpdateOptInSuccess : InsuranceSummaryViewState()

    object VerifyUserInfo : InsuranceSummaryViewState()
}
