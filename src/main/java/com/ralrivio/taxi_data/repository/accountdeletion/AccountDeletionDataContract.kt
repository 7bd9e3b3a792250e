package com.ralrivio.taxi_data.repository.accountdeletion

import com.ralrivio.core.data.network.GenericResponse
import io.reactivex.Single

/**
 * Data layer contract for account deletion operations.
 */
interface AccountDeletionDataContract {
    interface Repository {
        /**
         * Delete user account with specified reason.
         * @param reason The reason for account deletion.
         * @param feedback Additional feedback from the user.
         * @return Single emitting GenericResponse.
         */
        fun deleteAccount(reason: String, feedback: String): Single<GenericResponse>
    }

    /**
     * Remote extends Repository, so a remote source has the same deleteAccount signature and the
     * repository can delegate to it unchanged.
     */
    interface Remote : Repository
}
