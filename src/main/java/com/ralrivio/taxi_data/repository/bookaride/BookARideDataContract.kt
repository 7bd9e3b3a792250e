/*
 * Pairs a repository interface and a remote interface with the same suspend saveGoogleFare
 * signature, so the repository can hand the call straight to remote.
 */
package com.ralrivio.taxi_data.repository.bookaride

import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.local.entities.BookARideEntity

interface BookARideDataContract {

    interface Repository {
        suspend fun saveGoogleFare(request: BookARideEntity, pickup: AddressDomain, dropOff : AddressDomain?): String
    }

    interface Remote {
        suspend fun saveGoogleFare(request: BookARideEntity, pickup: AddressDomain, dropOff: AddressDomain?): String
    }

}
