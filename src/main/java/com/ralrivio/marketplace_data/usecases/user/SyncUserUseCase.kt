/*
 * Syncs the user through the user repository only when preference storage says it has not been
 * synced yet; otherwise it emits true at once. After a sync it saves the flag and the profile ids,
 * then emits true.
 */
package com.ralrivio.marketplace_data.usecases.user

import com.ralrivio.core.util.result.Result
import com.ralrivio.core.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.ralrivio.marketplace_data.usecases.PreferenceStorage
import com.ralrivio.marketplace_data.repository.user.UserRepository

class SyncUserUseCase(
    private val userRepository: UserRepository,
    private val preferenceStorage: PreferenceStorage,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Boolean>(coroutineDispatcher) {

    override fun execute(parameters: Unit): Flow<Result<Boolean>> = flow {
        if (preferenceStorage.isUserSynced()) {
            emit(Result.Success(true))
            return@flow
        }

        val userProfile = userRepository.syncUser()

        // The flag is set only after syncUser returns, so if syncUser throws, the flag stays
        // unchanged and a later run calls it again.
        preferenceStorage.setUserSynced(true)
        preferenceStorage.userId = userProfile.id
        preferenceStorage.taxiUserId = userProfile.taxi?.userId

        emit(Result.Success(true))
    }
}
