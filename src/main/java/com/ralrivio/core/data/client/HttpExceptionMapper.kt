/*
 * Per-call hook that turns an HttpException into an Exception, or returns null so the default
 * mapping applies.
 */
package com.ralrivio.core.data.client

import retrofit2.HttpException

abstract class HttpExceptionMapper(protected val callArguments: List<String>) {
    abstract fun map(httpException: HttpException): Exception?
}
