/*
 * Joins the insurance summary's local and remote roles behind one repository. Each method forwards
 * to a single side without changing arguments or results.
 */
package com.ralrivio.taxi_data.repository.insurancesummary

import com.ralrivio.taxi_data.api.response.comfortprotect.UpdateOptInResponse
import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity

import io.reactivex.Single

class InsuranceSummaryRepository(
    private val remote: InsuranceSummaryDataContract.Remote,
    private val local: InsuranceSummaryDataContract.Local
) : InsuranceSummaryDataContract.Repository {

    /**
     * Only the local side is used here; no remote call is made when insurance info is saved.
     */
    override fun setUserInsuranceInfo(insuranceEntity: InsuranceEntity) =
        local.setUserInsuranceInfo(insuranceEntity)

    override fun updateOptIn(
        status: String?,
        reason: String?,
        optedInTime: String?,
        bookingRef: String
    ): Single<UpdateOptInResponse> = remote.updateOptIn(status, reason, optedInTime, bookingRef)
}
