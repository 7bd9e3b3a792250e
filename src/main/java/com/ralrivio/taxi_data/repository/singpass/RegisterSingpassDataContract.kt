/*
 * Declares the Singpass data layers. Repository and Remote expose the same two calls:
 * deregistering, and fetching details for an authorization code and state. Local declares no
 * members.
 */
package com.ralrivio.taxi_data.repository.singpass

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.taxi_data.api.response.SingpassDetailsResponse
import io.reactivex.Single

interface RegisterSingpassDataContract {

    interface Repository {
        fun deRegisterSingpass(): Single<GenericResponse>
        /**
         * Both implementations pass authCode and state through unchanged to SingpassService.
         */
        fun getSingpassDetails(
            authCode: String,
            state: String
        ): Single<SingpassDetailsResponse>
    }

    interface Local

    interface Remote {
        fun deRegisterSingpass(): Single<GenericResponse>
        fun getSingpassDetails(
            authCode: String,
            state: String
        ): Single<SingpassDetailsResponse>
    }
}
