/*
 * Defines the contract for registering a CabCharge card. The outcome reaches the caller through
 * the onDataLoaded callback rather than a return value.
 */
package com.ralrivio.payment.domain.usecase.ngp

import com.ralrivio.core.util.result.Result

interface RegisterCabChargeUseCase {
    operator fun invoke(
        param: Param,
        onDataLoaded: (Result<RegisterCabChargeResult>) -> Unit
    )

    data class Param(
        val deviceUDID: String,
        val autoDetectCard: String,
        val cardRegRef: String
    )

    /**
     * Ngp is the only subtype. It carries the redirect URL and the headers that were sent with the
     * request.
     */
    sealed class RegisterCabChargeResult {
        data class Ngp(
            val redirectUrl: String,
            val currentHeaders: Map<String, String>,
        ) : RegisterCabChargeResult()
    }
}
