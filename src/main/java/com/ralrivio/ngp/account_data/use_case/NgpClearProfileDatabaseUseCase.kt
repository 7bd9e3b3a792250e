/*
 * Declares a parameterless suspend use case that returns the standard kotlin.Result of Unit, so
 * callers learn only success or failure.
 */
package com.ralrivio.ngp.account_data.use_case

interface NgpClearProfileDatabaseUseCase {
    suspend operator fun invoke(): Result<Unit>
}
