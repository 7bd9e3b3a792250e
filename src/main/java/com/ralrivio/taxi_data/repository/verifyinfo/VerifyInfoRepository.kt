package com.ralrivio.taxi_data.repository.verifyinfo

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.taxi_data.api.request.UpdateInsuranceProfileRequest
import io.reactivex.Single as jza

class VerifyInfoRepository(private val remote: VerifyInfoDataContract.Remote) : VerifyInfoDataContract.Repository {

    /**
     * Passes straight through to the remote source and returns its jza with no mapping or caching.
     */
    override fun updateInsuranceProfile(updateInsuranceProfileRequest: UpdateInsuranceProfileRequest): jza<GenericResponse> =
        remote.updateInsuranceProfile(updateInsuranceProfileRequest)
}
