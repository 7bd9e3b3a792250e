package com.ralrivio.marketplace.ui.home.delegation

import com.ralrivio.core.marketplace.data.model.User
import com.ralrivio.core.marketplace.data.model.UserProfile
import com.ralrivio.marketplace_data.usecases.user.GetUserProfileUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Merges the latest published User into the fetched UserProfile; both exposed flows start as null.
 */
class UserProfileDelegateImpl(
    private val userProfileUseCase: GetUserProfileUseCase,
    private val externalScope: CoroutineScope
) : UserProfileDelegate {

    // This shared flow will hold our User object
    private val _userSharedFlow = MutableSharedFlow<User>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    // Combine the userSharedFlow with the result from userProfileUseCase
    override val userProfileSharedFlow: StateFlow<UserProfile?> = _userSharedFlow.combine(
        flow<UserProfile?> { // This inner flow emits once for the useCase result
            // Runs on every upstream start, so the use case is called again each time collection
            // restarts after all subscribers leave.
            val profile = userProfileUseCase.invoke(Unit).data
            Timber.tag("contact").d("userProfileSharedFlow: $profile")
            emit(profile)
        }
    ) { user, profile ->
        Timber.d("User: $user")
        Timber.d("Profile: $profile")

        // combine waits for a user from loadUser or setUser; a null profile keeps the result null.
        profile?.copy(user = user) // Combine the User object (from _userSharedFlow) and UserProfile (from useCase)
    }.stateIn(
        scope = externalScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = null
    )

    // Expose just the User part of the combined flow
    override val userSharedFlow: StateFlow<User?> = userProfileSharedFlow
        .map { it?.user }
        .stateIn(
            scope = externalScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null
        )

    override fun loadUser() {
        // Fetches the profile and publishes its user, if there is one
        externalScope.launch {
            userProfileUseCase.invoke(Unit).data?.user?.let {
                _userSharedFlow.emit(it)
            }
        }
    }

    override fun setUser(user: User) {
        // With replay 1 and DROP_OLDEST, tryEmit never fails; a newer user replaces the buffered
        // one.
        _userSharedFlow.tryEmit(user)
    }
}
