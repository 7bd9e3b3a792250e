/*
 * Runs the remote fare save on the dispatcher given at construction, so the network call does not
 * run on the caller's own dispatcher. The result and any ServerException pass through unchanged.
 */
package com.ralrivio.taxi_data.repository.bookaride

import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.local.entities.BookARideEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * The default dispatcher comes from Dispatchers.IO; another can be injected.
 */
internal class BookARideRepository(
    private val remoteData: BookARideDataContract.Remote,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BookARideDataContract.Repository {

    /**
     * withContext suspends the caller until remote returns, rethrows its exceptions to the caller,
     * and stops the block if the caller is cancelled.
     */
    override suspend fun saveGoogleFare(
        bookARideEntity: BookARideEntity,
        pickup: AddressDomain,
        dropOff: AddressDomain?
    ): String = withContext(dispatcher) { remoteData.saveGoogleFare(bookARideEntity, pickup, dropOff) }

}
