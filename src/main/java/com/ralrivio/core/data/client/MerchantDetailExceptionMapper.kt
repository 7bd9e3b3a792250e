package com.ralrivio.core.data.client

import retrofit2.HttpException

/**
 * When Merchant detail not found with code 400, 403 or 404.
 * @param arguments List of adding codes:
 * 1. merchantId
 */
class MerchantDetailExceptionMapper(val arguments: List<String>) : HttpExceptionMapper(arguments) {
    override fun map(httpException: HttpException): Exception? {
        return when (httpException.code()) {
            // Uses the first argument as merchant id, or the literal "empty id" when none is
            // given.
            400, 403, 404 -> MerchantNotFoundException(arguments.firstOrNull() ?: "empty id")
            else -> null
        }
    }
}
