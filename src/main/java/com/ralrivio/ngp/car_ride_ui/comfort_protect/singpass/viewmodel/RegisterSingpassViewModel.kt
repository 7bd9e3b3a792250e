/*
 * Turns a Singpass auth code and state into screen states, and reads the Singpass config from
 * settings. getSingPassDetails posts Progress and then one outcome state through viewState.
 * getCPSingPassConfig is a suspend call that the caller runs in its own coroutine. It returns null
 * when settings are missing or incomplete.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.singpass.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_ui.comfort_protect.singpass.CPSingPassConfig
import com.ralrivio.ngp.car_ride_ui.comfort_protect.singpass.RegisterSingpassViewState
import com.ralrivio.ngp.car_ride_ui.comfort_protect.singpass.toCPSingPassConfig
import com.ralrivio.ngp.car_ride_ui.ngp_mapper.toSingPassDetail
import com.ralrivio.ngp.comfort_protect_data.usecase.GetSingPassDetailUseCase
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.ngp.core_network.client.error_handling.exception_mapper.UserNotVerifyException

import java.util.Calendar

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class RegisterSingpassViewModel(
    private val getSingPassDetailUseCase: GetSingPassDetailUseCase,
    private val getSettingUseCase: GetSettingUseCase
) : ViewModel() {

    private val _viewState = MutableLiveData<RegisterSingpassViewState>()
    val viewState: LiveData<RegisterSingpassViewState> = _viewState


    /**
     * Keeps the config only when all four fields are non-empty. A single blank field, such as an
     * empty callback URL, makes the whole config null.
     */
    private fun nullIfInvalid(singPassConfig: CPSingPassConfig): CPSingPassConfig? {
        return singPassConfig.takeIf {
            it.cpMyInfoUrl.isNotEmpty() &&
                    it.cpMyInfoClientId.isNotEmpty() &&
                    it.cpMyInfoPurpose.isNotEmpty() &&
                    it.cpMyInfoCallbackUrl.isNotEmpty()
        }
    }
    /**
     * Reads only the first settings emission. An empty flow, null data or a null mapping result
     * returns null without ever calling nullIfInvalid.
     */
    suspend fun getCPSingPassConfig(): CPSingPassConfig? {
        return getSettingUseCase(
            false,
            Calendar.getInstance().timeInMillis
        ).firstOrNull()?.data?.toCPSingPassConfig()?.let {
            return nullIfInvalid(it)
        }
    }

    fun getSingPassDetails(authCode: String, state: String) {
        viewModelScope.launch {
            // Progress is posted before the request so observers can show loading. Setting value
            // directly works because viewModelScope runs on the main dispatcher.
            _viewState.value = RegisterSingpassViewState.Progress
            getSingPassDetailUseCase.invoke(
                GetSingPassDetailUseCase.Param(
                    authCode = authCode,
                    state = state
                )
            ).apply {
                if (this is Result.Success) {
                    _viewState.value = RegisterSingpassViewState.SingpassDetailsItem(data.toSingPassDetail())
                }
                this.exceptionOrNull()?.let {
                    // An unverified user gets its own VerifyUserInfo state rather than a generic
                    // Error; every other exception is wrapped in Error.
                    if (it is UserNotVerifyException) {
                        _viewState.value = RegisterSingpassViewState.VerifyUserInfo
                    } else {
                        _viewState.value = RegisterSingpassViewState.Error(it)
                    }
                }
            }

        }
    }
}
