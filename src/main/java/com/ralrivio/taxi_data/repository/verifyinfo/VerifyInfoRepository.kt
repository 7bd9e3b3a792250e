package com.ralrivio.taxi_data.repository.verifyinfo

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.taxi_data.api.request.UpdateInsuranceProfileRequest
import io.reactivex.Single

class VerifyInfoRepository(private val remote: VerifyInfoDataContract.Remote) : VerifyInfoDataContract.Repository {

    /**
     * Passes straight through to the remote source and returns its Single with no mapping or caching.
     */
    override fun updateInsuranceProfile(updateInsuranceProfileRequest: UpdateInsuranceProfileRequest): Single<GenericResponse> =
        remote.updateInsuranceProfile(updateInsuranceProfileRequest)
}
