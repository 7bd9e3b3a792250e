/*
 * Declares the local, remote and repository roles for the insurance summary. The repository
 * exposes the local write and the remote opt-in call together, so callers depend on one interface.
 */
package com.ralrivio.taxi_data.repository.insurancesummary

import com.ralrivio.taxi_data.api.response.comfortprotect.UpdateOptInResponse
import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity

import io.reactivex.Single

interface InsuranceSummaryDataContract {

    interface Local {
        fun setUserInsuranceInfo(insuranceEntity: InsuranceEntity)
    }

    interface Remote {
        /**
         * The booking reference is the only required argument; status, reason and opt-in time may
         * be null.
         */
        fun updateOptIn(
            status: String?,
            reason: String?,
            optedInTime: String?,
            bookingRef: String
        ): Single<UpdateOptInResponse>
    }

    interface Repository {
        fun setUserInsuranceInfo(insuranceEntity: InsuranceEntity)
        fun updateOptIn(
            status: String?,
            reason: String?,
            optedInTime: String?,
            bookingRef: String
        ): Single<UpdateOptInResponse>
    }
}
