/*
 * Turns an HTTP error whose body parses as VerifyPinErrorResponse into one of the
 * VerifyPinException subclasses, chosen by error.code. Every other outcome yields null: no
 * response, no body, JSON that can't be parsed, or an unknown code.
 */
package com.ralrivio.ngp.core_network.client.error_handling.exception_mapper

import com.ralrivio.core.data.client.HttpExceptionMapper
import com.ralrivio.core.di.provideMoshi
import com.squareup.moshi.Moshi

import retrofit2.HttpException

class VerifyPinExceptionMapper(val arguments: List<String>) : HttpExceptionMapper(arguments) {
    override fun map(httpException: HttpException): Exception? {
        return httpException.response()?.errorBody()?.let { errorBody ->
            val errorContent = errorBody.string()
            val moshi: Moshi = provideMoshi()
            val errorResponse = runCatching {
                moshi.adapter(VerifyPinErrorResponse::class.java).fromJson(errorContent)
            }.getOrNull()
            // The result is null when there is no error body, the JSON is null or it is malformed.
            errorResponse?.let {
                when (it.error.code) {
                    ERROR_CODE_INVALID_PIN -> VerifyPinException.InvalidPin(it.error.message)
                    ERROR_CODE_TOO_MANY_ATTEMPTS ->
                        VerifyPinException.TooManyAttempts(
                            it.error.data?.cooldown ?: -1,
                            it.error.data?.attempts ?: -1,
                            it.error.message)
                    ERROR_CODE_FORCE_RESET_REQUIRED ->
                        VerifyPinException.ForceResetRequired(it.error.message)

                    else -> null
                }
            }
        }
    }

    /**
     * These are compared with error.code by exact, case-sensitive string equality.
     */
    companion object {
        private const val ERROR_CODE_TOO_MANY_ATTEMPTS = "SecurityPinCooldown"
        private const val ERROR_CODE_INVALID_PIN = "InvalidPin"
        private const val ERROR_CODE_FORCE_RESET_REQUIRED = "SecurityPinForceResetRequired"
    }
}
