/*
 * Declares the contract for recording a booking's insurance opt-in, which returns Unit on success
 * or an error Result.
 */
package com.ralrivio.ngp.comfort_protect_data.usecase

import com.ralrivio.core.util.result.Result

interface UpdateOptInUseCase {

    suspend operator fun invoke(param: Param) : Result<Unit>

    data class Param(
        val bookingRef : String,
        val insurancePrice : Double,
        val isFreeInsurance: Boolean,
        val userEligibility : Boolean
    )
}
