/*
 * Checks a PIN through the repository on the injected dispatcher and reports the outcome as a
 * VerifyPinResult rather than an exception. A false reply and a VerifyPinException.InvalidPin both
 * give InvalidPin, the latter carrying its message; any other Exception becomes Failure.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.ngp.auth_data.repository.NgpAuthRepository
import com.ralrivio.ngp.core_network.client.error_handling.exception_mapper.VerifyPinException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class VerifyPinUseCaseImpl(
    private val authRepository: NgpAuthRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) : VerifyPinUseCase {
    override suspend fun invoke(pinCode: String): VerifyPinResult {
        return withContext(coroutineDispatcher) {
            try {
                val isSuccess = authRepository.verifyPin(pinCode)
                if (isSuccess) {
                    VerifyPinResult.Success
                } else {
                    VerifyPinResult.InvalidPin()
                }
            } catch (e: VerifyPinException) {
                // This when is used as a value with no else branch, so it must cover each
                // VerifyPinException subtype; a new subtype will not compile until it is mapped
                // here.
                when (e) {
                    is VerifyPinException.ForceResetRequired -> {
                        VerifyPinResult.ForceResetRequired(e.message)
                    }

                    is VerifyPinException.InvalidPin -> {
                        VerifyPinResult.InvalidPin(e.message)
                    }

                    is VerifyPinException.TooManyAttempts -> {
                        VerifyPinResult.TooManyAttempts(e.attempts, e.cooldown, e.message)
                    }
                }
            } catch (e: Exception) {
                VerifyPinResult.Failure(e)
            }
        }
    }
}
