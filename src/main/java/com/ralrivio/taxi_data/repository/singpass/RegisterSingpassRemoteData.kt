/*
 * Passes both Singpass calls straight to SingpassService and returns its Single unchanged, with no
 * mapping or error handling of its own.
 */
package com.ralrivio.taxi_data.repository.singpass

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.taxi_data.api.response.SingpassDetailsResponse
import com.ralrivio.taxi_data.api.service.SingpassService
import io.reactivex.Single

class RegisterSingpassRemoteData(private val singpassService: SingpassService) : RegisterSingpassDataContract.Remote {

    override fun deRegisterSingpass(): Single<GenericResponse> {
        return singpassService.deRegisterSingpass()
    }

    override fun getSingpassDetails(
        authCode: String,
        state: String
    ): Single<SingpassDetailsResponse> {
        // Named arguments keep authCode and state from being swapped, since both are Strings.
        return singpassService.getSingpassDetails(authCode = authCode, state = state)
    }
}
