/*
 * Loads the user profile from the user repository and, before returning it, stores its id and taxi
 * user id in preference storage.
 */
package com.ralrivio.marketplace_data.usecases.user

import com.ralrivio.core.marketplace.data.model.UserProfile
import com.ralrivio.core.usecases.CoroutineUseCase
import kotlinx.coroutines.CoroutineDispatcher
import com.ralrivio.marketplace_data.usecases.PreferenceStorage
import com.ralrivio.marketplace_data.repository.user.UserRepository

class GetUserProfileUseCase(
    private val userRepository: UserRepository,
    private val preferenceStorage: PreferenceStorage,
    coroutineDispatcher: CoroutineDispatcher,
) : CoroutineUseCase<Unit, UserProfile>(coroutineDispatcher) {

    override suspend fun execute(parameters: Unit): UserProfile {
        return userRepository.getProfile().also { userProfile ->
            preferenceStorage.userId = userProfile.id
            // A profile with no taxi data assigns null here.
            preferenceStorage.taxiUserId = userProfile.taxi?.userId
        }
    }
}
