/*
 * Single-method contract for checking a PIN, so a lambda can implement it.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

fun interface VerifyPinUseCase {
    suspend operator fun invoke(pinCode: String): VerifyPinResult
}
