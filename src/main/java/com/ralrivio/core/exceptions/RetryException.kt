/*
 * Open ServerException, and so also an IOException; callers may omit the message.
 */
package com.ralrivio.core.exceptions

open class RetryException(
    message: String = "",
) : ServerException(message)
