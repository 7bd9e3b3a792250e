/*
 * Gives view models a shared session state and refresh flag. It also adds a Flow operator that
 * derives the session state from each result passing through.
 */
package com.ralrivio.evcharging.ui.common

import androidx.lifecycle.ViewModel
import com.ralrivio.core.data.client.SessionExpireException
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

open class BaseViewModel: ViewModel() {

    val sessionState = MutableStateFlow(SessionState.ACTIVE)

    val isRefreshing = MutableStateFlow(false)

    /**
     * The check runs in onEach, so it happens only while the returned flow is collected, and
     * results pass through unchanged.
     */
    fun <T> Flow<Result<T>>.logOutOnExpire(): Flow<Result<T>> = onEach { result ->
        Timber.d("logOutOnExpire :: $result")
        // Only an Error caused by SessionExpireException sets EXPIRED. Any other result, success
        // included, sets the state back to ACTIVE.
        if (result is Result.Error && result.throwable is SessionExpireException) {
            sessionState.emit(SessionState.EXPIRED)
        } else {
            sessionState.emit(SessionState.ACTIVE)
        }
    }

    fun onSessionExpiredAcknowledeged() {
        Timber.d("logOutOnExpire :: onSessionExpiredAcknowledeged")
        // Sets ACTIVE directly, without waiting for the next result.
        sessionState.value = SessionState.ACTIVE
    }
}
