package com.ralrivio.ngp.account_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class NgpGetProfileUseCaseImpl(val repository: ProfileRepository): NgpGetProfileUseCase {

    /**
     * With forceUpdate, the freshly fetched result is emitted first, before any stored values.
     */
    override fun invoke(forceUpdate: Boolean): Flow<Result<NgpUserProfile>> = flow {
        if (forceUpdate) {
            // getProfile answers a missing profile with an error, never with a null success.
            @Suppress("UNCHECKED_CAST")
            emit(repository.getProfile(forceUpdate = true) as Result<NgpUserProfile>)
        }
        try{
            // Null profiles are skipped, so collectors only receive stored profiles, each wrapped
            // as success.
            emitAll(repository.profileFlow.filterNotNull().map { Result.success(it) })
        }catch (e: Throwable){
            // Cancellation (also the end of a first()) goes on to the collector.
            if (e is CancellationException) throw e
            emit(Result.failure(e))
        }

    }
}
