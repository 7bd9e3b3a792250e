package com.ralrivio.core.data.client

import java.io.IOException

/**
 * Wraps, as its cause, any throwable that is neither an IOException nor an HttpException.
 */
class UnexpectedException(cause: Throwable) : IOException(cause)
