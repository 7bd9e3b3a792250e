/*
 * Lists the states a cab charge registration screen can receive, each carrying a single payload
 * for the UI to render.
 */
package com.ralrivio.payment.ui.register.cabcharge

import com.ralrivio.payment.domain.usecase.ngp.RegisterCabChargeUseCase

sealed class RegisterCabchargeViewState {
    /**
     * Carries only a success flag, with no cause.
     */
    data class TokenRefreshed(val success: Boolean) : RegisterCabchargeViewState()
    data class Error(val error: Throwable) : RegisterCabchargeViewState()
    data class RegisterCabchargeResult(
        val result: RegisterCabChargeUseCase.RegisterCabChargeResult
    ) : RegisterCabchargeViewState()
}
