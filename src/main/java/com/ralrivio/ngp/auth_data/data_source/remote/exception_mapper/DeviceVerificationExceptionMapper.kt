/*
 * Turns a retrofit HttpException into a more specific exception for device verification calls.
 * Only a 404 whose JSON error body decodes to the LoginDeviceNotFound code becomes
 * DeviceNotFoundException. Every other failure, including a body that cannot be read, is returned
 * unchanged.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.exception_mapper

import com.ralrivio.core.data.client.HttpExceptionMapper
import com.ralrivio.ngp.core_network.client.error_handling.NGPGenericErrorResponse
import com.ralrivio.ngp.core_network.client.error_handling.exception_mapper.UserProfileException
import com.ralrivio.ngp.core_network.client.error_handling.toDomain
import retrofit2.HttpException

class DeviceVerificationExceptionMapper(
    arguments: List<String>,
) : HttpExceptionMapper(arguments) {
    override fun map(httpException: HttpException): Exception? =
        if (httpException.code() ==
            404
        ) {
            var errorResponse: NGPGenericErrorResponse? = null
            // A missing response, an empty error body or JSON that Moshi cannot parse leaves
            // errorResponse null, because runCatching swallows the parse failure.
            httpException
                .response()
                ?.errorBody()
                ?.string()
                ?.let { errorBody ->
                    errorResponse = runCatching {
                        UserProfileException.moshi
                            .adapter(NGPGenericErrorResponse::class.java)
                            .fromJson(errorBody)
                    }.getOrNull()
                }
            val ngpError = errorResponse?.toDomain()
            val errorCode = ngpError?.error?.code
            // For example, a body whose decoded error code is "LoginDeviceNotFound" yields a
            // DeviceNotFoundException with a null message, while a code of "Other" hands back the
            // original httpException.
            if (errorResponse != null && ngpError != null && errorCode == CODE_DEVICE_NOT_FOUND) {
                DeviceNotFoundException()
            } else {
                httpException
            }
        } else {
            httpException
        }

    companion object {
        private const val CODE_DEVICE_NOT_FOUND = "LoginDeviceNotFound"
    }
}
