/*
 * Implements the remote side of the insurance-profile update. It unpacks the request into separate
 * arguments for ComfortProtectService and returns that service's Single unchanged.
 */
package com.ralrivio.taxi_data.repository.verifyinfo

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.taxi_data.api.request.UpdateInsuranceProfileRequest
import com.ralrivio.taxi_data.api.service.ComfortProtectService
import io.reactivex.Single

class VerifyInfoRemoteData(
    private val comfortProtectService: ComfortProtectService
) : VerifyInfoDataContract.Remote {

    override fun updateInsuranceProfile(request: UpdateInsuranceProfileRequest): Single<GenericResponse> {
        // Arguments are positional, so reordering them here would misalign with the service's
        // parameters, with no compile error where neighbouring types agree.
        return comfortProtectService.updateInsuranceProfile(
            request.salutation, request.firstName,
            request.lastName, request.email, request.countryCode, request.mobile,
            request.dateOfBirth, request.nric, request.homeAddress, request.unitNumber,
            request.singpassAddress, request.singpassFlag
        )
    }
}
