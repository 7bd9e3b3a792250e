package com.ralrivio.evcharging.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralrivio.core.util.result.Result
import com.ralrivio.evcharging_data.model.SplashScreenRedirectMode

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import unnamed.AppLogger
import com.ralrivio.cms.configuration.CmsDelegate
import unnamed.SfUIDelegate
import unnamed.UsersRepository

/**
 * CmsDelegate and SfUIDelegate calls are forwarded to the injected instances.
 */
class SplashViewModel(
    private val usersRepository: UsersRepository,
    private val cmsDelegate: CmsDelegate,
    private val sfUIDelegate: SfUIDelegate
) : ViewModel(), CmsDelegate by cmsDelegate,
    SfUIDelegate by sfUIDelegate {

    /**
     * Starts at Loading so collectors show the animation before the first fetch returns.
     */
    private val mutableRedirectModeState =
        MutableStateFlow<Result<SplashScreenRedirectMode>>(Result.Loading)
    val redirectModeState: StateFlow<Result<SplashScreenRedirectMode>> = mutableRedirectModeState

    /**
     * The fetch starts as soon as the view model is created.
     */
    init {
        getRedirectAction()
    }

    fun getRedirectAction() {
        viewModelScope.launch {
            // Reset to Loading so a repeat call shows the animation until the new result arrives.
            mutableRedirectModeState.value = Result.Loading
            val result = usersRepository.fetchRedirectMode()
            AppLogger.tag("Redirect").debug("redirectMode from VM :: $result")
            mutableRedirectModeState.value = result
        }
    }
}
