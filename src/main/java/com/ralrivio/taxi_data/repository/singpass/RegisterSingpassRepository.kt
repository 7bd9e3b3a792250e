/*
 * Implements the Singpass repository by delegating each call to the Remote layer, with no caching
 * or transformation, so callers receive the service's Single directly.
 */
package com.ralrivio.taxi_data.repository.singpass

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.taxi_data.api.response.SingpassDetailsResponse
import io.reactivex.Single

class RegisterSingpassRepository(
    private val remote: RegisterSingpassDataContract.Remote,
    private val local: RegisterSingpassDataContract.Local
) : RegisterSingpassDataContract.Repository {

    override fun deRegisterSingpass(): Single<GenericResponse> {
        return remote.deRegisterSingpass()
    }

    override fun getSingpassDetails(
        authCode: String,
        state: String
    ): Single<SingpassDetailsResponse> {
        // authCode and state pass unchanged through RegisterSingpassRemoteData to SingpassService.
        return remote.getSingpassDetails(authCode = authCode, state = state)
    }
}
