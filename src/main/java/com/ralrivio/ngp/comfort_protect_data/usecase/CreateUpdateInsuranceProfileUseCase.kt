/*
 * Declares a suspending call that creates or updates an insurance profile from a Param and reports
 * only success or failure as Result<Unit>.
 */
package com.ralrivio.ngp.comfort_protect_data.usecase

import com.ralrivio.core.util.result.Result
import kotlin.Unit

interface CreateUpdateInsuranceProfileUseCase {
    suspend operator fun invoke(
        param: Param
    ): Result<Unit>
    /**
     * Every field, including singpassFlag, is nullable, so this type does not require any of them
     * to be set.
     */
    data class Param(
        val firstName: String?,
        val lastName: String?,
        val dateOfBirth: String?,
        val countryCode: String?,
        val mobile: String?,
        val salutation: String?,
        val email: String?,
        val nric: String?,
        val addrRef: String?,
        val singpassAddress: String?,
        val singpassFlag: Boolean?,
        val unitNumber: String?
    )
}
