/*
 * Forwards account deletion to the remote data source and returns its Single unchanged, so any
 * follow-up scheduling happens in the remote layer.
 */
package com.ralrivio.taxi_data.repository.accountdeletion

import com.ralrivio.core.annotation.Open
import com.ralrivio.core.data.network.GenericResponse
import io.reactivex.Single

@Open
class AccountDeletionRepository(
    private val remote: AccountDeletionDataContract.Remote
) : AccountDeletionDataContract.Repository {

    override fun deleteAccount(reason: String, feedback: String): Single<GenericResponse> {
        return remote.deleteAccount(reason, feedback)
    }
}
