/*
 * Groups the insurance-profile update contract. Remote and Repository declare the same method, so
 * a repository can delegate straight to a remote source, and both yield an RxJava Single of
 * GenericResponse.
 */
package com.ralrivio.taxi_data.repository.verifyinfo

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.taxi_data.api.request.UpdateInsuranceProfileRequest
import io.reactivex.Single

interface VerifyInfoDataContract {
    interface Remote {
        fun updateInsuranceProfile(request: UpdateInsuranceProfileRequest): Single<GenericResponse>
    }

    interface Repository {
        fun updateInsuranceProfile(request: UpdateInsuranceProfileRequest): Single<GenericResponse>
    }
}
