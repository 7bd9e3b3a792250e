/*
 * Forwards each remote call to the comfort protect service and returns the service's Single
 * unchanged, with no retries, mapping or caching. The only logic is in fetchInsurance, which uses
 * a feature check to pick one of two service endpoints.
 */
package com.ralrivio.taxi_data.repository.comfortprotect

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.util.isComfortProtectForByMeterEnabled
import com.ralrivio.taxi_data.api.response.comfortprotect.ComfortProtectMenuResponse
import com.ralrivio.taxi_data.api.response.comfortprotect.InsuranceResponse
import com.ralrivio.taxi_data.api.service.ComfortProtectService
import io.reactivex.Single

class ComfortProtectRemoteData(
    private val comfortProtectService: ComfortProtectService) :
    ComfortProtectDataContract.Remote {

    override fun getComfortProtectMenu(sequenceNumber: Int): Single<ComfortProtectMenuResponse> {
        return comfortProtectService.getComfortProtectMenu(sequenceNumber)
    }

    /**
     * The feature check runs when this method is called, not when the Single is subscribed. When
     * it is off, jobType is dropped and the endpoint without a job type is used, so the same
     * arguments can reach different endpoints.
     */
    override fun fetchInsurance(
        fareAmount: Int,
        pickUpLat: String?,
        pickUpLon: String?,
        jobType: String
    ): Single<InsuranceResponse> =
        if (isComfortProtectForByMeterEnabled())
            comfortProtectService.getInsurance(fareAmount, pickUpLat, pickUpLon, jobType)
        else
            comfortProtectService.getInsuranceWithoutJobType(fareAmount, pickUpLat, pickUpLon)


    override fun activateInsurance(): Single<GenericResponse> =
        comfortProtectService.activateInsurance()

    override fun deactivateInsurance(): Single<GenericResponse> =
        comfortProtectService.deactivateInsurance()

    override fun deactivateInsurance(reason: String, targetDesc: String?): Single<GenericResponse> =
        comfortProtectService.deactivateInsurance(reason, targetDesc)
}
