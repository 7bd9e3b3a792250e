package com.ralrivio.core.data.client

import retrofit2.HttpException

/**
 * When syncing the user fails with code 401 or 403.
 */
class SyncUserExceptionMapper(val arguments: List<String>) : HttpExceptionMapper(arguments) {
    override fun map(httpException: HttpException): Exception? {
        return when (httpException.code()) {
            // 401 and 403 both give an exception without a message; other codes return null.
            401, 403 -> SyncUserException()
            else -> null
        }
    }
}
