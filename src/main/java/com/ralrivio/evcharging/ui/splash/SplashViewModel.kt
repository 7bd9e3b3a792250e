/*
 * Produces the splash redirect decision as a read-only StateFlow of Result, starting at Loading
 * and replaced by the users repository's answer. Creating the view model starts the first fetch,
 * so the screen only has to collect the state. The CmsDelegate and SfUIDelegate interfaces are
 * delegated to the injected objects.
 */
package com.ralrivio.evcharging.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralrivio.core.util.result.Result
import com.ralrivio.evcharging_data.model.RedirectAction as SplashScreenRedirectMode

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import timber.log.Timber
import com.ralrivio.evcharging.ui.common.CmsDelegate
import com.ralrivio.evcharging.ui.common.SfUIDelegate
import com.ralrivio.evcharging_data.repository.users.UsersRepository

class SplashViewModel(
    private val usersRepository: UsersRepository,
    private val cmsDelegate: CmsDelegate,
    private val sfUIDelegate: SfUIDelegate
) : ViewModel(), CmsDelegate by cmsDelegate,
    SfUIDelegate by sfUIDelegate {

    /**
     * Private and mutable; the screen sees only the StateFlow view below.
     */
    private val mutableRedirectModeState =
        MutableStateFlow<Result<SplashScreenRedirectMode>>(Result.Loading)
    val redirectModeState: StateFlow<Result<SplashScreenRedirectMode>> = mutableRedirectModeState

    init {
        getRedirectAction()
    }

    /**
     * Public, so it can be called again to refetch; calls are not cancelled, so with overlapping
     * calls the one that finishes last sets the state.
     */
    fun getRedirectAction() {
        viewModelScope.launch {
            // Reset first so a refetch shows the splash animation again.
            mutableRedirectModeState.value = Result.Loading
            val result = usersRepository.getRedirectAction()
            Timber.tag("Redirect").d("redirectMode from VM :: $result")
            mutableRedirectModeState.value = result
        }
    }
}
