/*
 * Carries out the insurance summary's remote role by forwarding opt-in updates to the post-booking
 * service.
 */
package com.ralrivio.taxi_data.repository.insurancesummary

import com.ralrivio.taxi_data.api.response.comfortprotect.UpdateOptInResponse
import com.ralrivio.taxi_data.api.service.PostBookingService

import io.reactivex.Single

class InsuranceSummaryRemoteData(
    private val postBookingService: PostBookingService
) : InsuranceSummaryDataContract.Remote {

    /**
     * All four arguments reach the service unchanged and in the same order, and the service's
     * Single is returned as is.
     */
    override fun updateOptIn(
        status: String?,
        reason: String?,
        optedInTime: String?,
        bookingRef: String
    ): Single<UpdateOptInResponse> =
        postBookingService.updateOptIn(status, reason, optedInTime, bookingRef)
}
